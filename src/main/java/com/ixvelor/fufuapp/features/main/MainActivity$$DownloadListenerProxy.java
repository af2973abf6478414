/*
 * Forwards Aria's callbacks for normal download tasks to a MainActivity. setListener stores the
 * activity, and the completion and failure callbacks call its taskComplete and taskFail.
 */
package com.ixvelor.fufuapp.features.main;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class MainActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private MainActivity activity;

  @Override
  public void onTaskComplete(DownloadTask task) {
    activity.taskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    activity.taskFail(task);
  }

  @Override
  public void setListener(Object target) {
    this.activity = (MainActivity) target;
  }
}
