package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.task.ITask;

/**
 * Replacement for the listener base class that the checked-in *$$DownloadListenerProxy classes extend: the served
 * Aria (3.8.16) names it AptNormalTaskListener, so this is that class under the proxies' name.
 */
public class NormalTaskListener<TASK extends ITask> extends AptNormalTaskListener<TASK> {
}
