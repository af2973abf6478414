/*
 * Forwards Aria download completion and failure for AboutActivity to its taskComplete and taskFail
 * methods. setListener must run first, because obj stays null until then and the argument is cast
 * to AboutActivity.
 */
package com.ixvelor.fufuapp.features.about;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class AboutActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private AboutActivity obj;

  public void setListener(Object obj) {
    this.obj = ((AboutActivity) obj);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }
}
