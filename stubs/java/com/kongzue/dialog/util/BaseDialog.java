// Stand-in for kongzue DialogV3's BaseDialog: the common type handed to dialog button listeners.
package com.kongzue.dialog.util;

public abstract class BaseDialog {
}
