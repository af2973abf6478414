/*
 * Holds static helpers for the player: short toasts, directory creation, JPEG saving, grabbing a
 * video frame, file deletion, half-size image decoding, size formatting, and building the text of
 * a SIP INFO request that carries a PTZ XML body. The helpers share no state. saveBitmap does not
 * create directories, so callers run mkdir on the same path first. Most failures are printed as
 * stack traces and turned into false, null or 0 rather than thrown.
 */
package com.ixvelor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class CommonUtil
{
	public Context context;

	/***
	 * Toast 简易封装
	 */
	public static void showToast(Context context, String toastMsg)
	{
		Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
	}

	/***
	 * Toast 简易封装
	 */
	public static void showToast(Context context, int toastMsgId)
	{
		Toast.makeText(context, toastMsgId, Toast.LENGTH_SHORT).show();
	}


	/***
	 * 创建文件夹
	 */
	public static boolean mkdir(String path)
	{
		File f = new File(path);
		// Returns true when the path already exists. Otherwise it returns the result of mkdirs,
		// which is false if any level could not be created.
		boolean ret = true;
		if (!f.exists())
		{
			ret = f.mkdirs();
		}
		return ret;
	}

	/***
	 * 将图片保存成JPEG
	 */
	public static void saveBitmap(Bitmap bmp, String path, String name)
	{
		File file = new File(path, name);
		// An existing file is deleted and recreated so the new JPEG replaces it. Quality 100 is
		// the highest JPEG setting.
		if (file.exists())
		{
			file.delete();
		}

		try
		{
			file.createNewFile();
			try (FileOutputStream out = new FileOutputStream(file))
			{
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			}
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}


	/**
	 * 获取本地视频的缩略图
	 */
	public static Bitmap getVideoThumbnail(String videoPath)
	{
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try
		{
			// Any failure, including a bad path, yields null instead of an exception. The finally
			// block releases the retriever on both the success and failure paths.
			retriever.setDataSource(videoPath);
			return retriever.getFrameAtTime();

		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (RuntimeException ex)
		{
			ex.printStackTrace();
		} finally
		{
			try
			{
				retriever.release();
			} catch (RuntimeException | IOException ex)
			{
				ex.printStackTrace();
			}
		}
		return null;
	}


	/***
	 * 删除单个文件
	 *
	 * @param filePath 被删除文件的文件名
	 * @return 文件删除成功返回true，否则返回false
	 */
	public static boolean deleteFile(String filePath)
	{
		File file = new File(filePath);
		// Directories and missing paths return false without attempting a delete.
		if (file.isFile() && file.exists())
		{
			return file.delete();
		}
		return false;
	}

	public static Bitmap getBitmap(String filename)
	{
		File file = new File(filename);
		if(!file.exists())
		{
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 2 decodes at half width and half height, so 1920x1080 becomes 960x540,
		// a quarter of the pixels.
		options.inSampleSize = 2;
		return BitmapFactory.decodeFile(filename, options);
	}


	/**
	 * 生成云台控制的 SIP INFO 请求
	 *
	 * @param domain 服务器地址，格式为 host:port
	 */
	public static String getPtzBody(String domain, String userID, String DestID, String opid, String param1)
	{
		// DestID must have at least 18 characters, or substring throws. A 20-character ID becomes
		// its first 18 characters, a dash, and its last 2.
		String part_one = DestID.substring(0, 18);
		String part_two = DestID.substring(18, DestID.length());
		// domain must contain a colon, because split[1] is read as the port for the Contact
		// header.
		String split[] = domain.split(":");
		String Message = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\r\n" +
			"<Message Verison=\"1.0\">\r\n" +
			"<IE_HEADER MessageType=\"MSG_PTZ_SET_REQ\" UserID=\"" + userID + "\" DestID=\"" + part_one + "-" + part_two + "\"/>\r\n" +
			"<IE_PTZ OpId=\"" + opid + "\" Param1=\"" + param1 + "\" Param2=\"\"/>\r\n" +
			"</Message>";

		String header = "INFO sip:120000@" + domain + ";MSG_TYPE=MSG_PTZ_REQ SIP/2.0\r\n";
		String Via = "Via: SIP/2.0/TCP " + domain + ";branch=z9hG4bK241576964\r\n";
		String From = "From: <sip:" + DestID + "@120000>;tag=485823092\r\n";
		String To = "To: <sip:" + DestID + "@120000>\r\n";
		String CallID = "Call-ID: 01234567890abcdef\r\n";
		String CSeq = "CSeq: 1234 INFO\r\n";
		String ContactK = "Contact: <sip:" + DestID + "@120000:" + split[1] + ">\r\n";
		String MaxForwards = "Max-Forwards: 70\r\n";
		String UserAgent = "User-Agent: android_sjkd\r\n";
		String Expires = "Expires: 60\r\n";
		String ContentType = "Content-Type: txt/xml\r\n";
		// Counts the UTF-16 characters of the XML body, which equals its byte length while every
		// inserted value is ASCII. The blank line after it ends the header block.
		String len = "Content-Length: " + Message.length() + "\r\n\r\n";
		return header + Via + From + To + CallID + CSeq + ContactK + MaxForwards + UserAgent + Expires + ContentType + len + Message;
	}


	public static boolean getApiSuccess(String api)
	{
		// Only the exact string "0" counts as success. null returns false instead of throwing.
		return "0".equals(api);

	}


	/**
	 * 取得文件大小
	 */
	public static long getFileSize(File f)
	{
		long size = 0;
		try
		{
			if (f.exists())
			{
				try (FileInputStream fis = new FileInputStream(f))
				{
					// available() on a freshly opened stream is taken as the file's size.
					size = fis.available();
				}
			} else
			{
				// A missing file is created empty and reported as size 0. Any exception also
				// leaves 0.
				f.createNewFile();
				Log.e("获取文件大小", "文件不存在!");
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 转换文件大小
	 */
	public static String FormetFileSize(long fileS)
	{
		// Because of the "#.00" pattern, 512 bytes gives "512.00B" and 1536 gives "1.50KB". The
		// thresholds are 1024, 1024² and 1024³. Zero is handled separately as "0B".
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		if (fileS == 0)
		{
			fileSizeString = "0B";
		} else if (fileS < 1024)
		{
			fileSizeString = df.format((double) fileS) + "B";
		} else if (fileS < 1048576)
		{
			fileSizeString = df.format((double) fileS / 1024) + "KB";
		} else if (fileS < 1073741824)
		{
			fileSizeString = df.format((double) fileS / 1048576) + "MB";
		} else
		{
			fileSizeString = df.format((double) fileS / 1073741824) + "GB";
		}
		return fileSizeString;
	}
}
