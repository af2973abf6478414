/*
 * Relays Aria download events to SplashActivity: setListener stores the activity, then completion
 * and failure call its taskComplete and taskFail, and the exception given to onTaskFail is
 * dropped.
 */
package com.ixvelor.fufuapp.features.splash;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class SplashActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private SplashActivity obj;

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  @Override public void setListener(Object obj) {
    this.obj = ((SplashActivity) obj);
  }

}
