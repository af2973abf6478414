package com.ixvelor.fufuapp.features.record;

/**
 * 描述：SD卡和云回放
 */
public interface RecordView {

}
