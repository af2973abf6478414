/*
 * Draws a bitmap onto its own SurfaceView surface, stretched into a target rectangle over a black
 * background. setBitmap stores the bitmap and target size, and surfaceChanged redraws the stored
 * bitmap at the new surface size. Both go through showBitmap, which locks the holder's canvas,
 * draws, and posts it. Every step that reads or replaces the bitmap, the rectangles or the locked
 * canvas synchronizes on the view itself, so a surface change cannot interleave with a frame being
 * drawn.
 */
package com.ixvelor.mediaview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class PlayerView extends SurfaceView implements SurfaceHolder.Callback
{
	private static final float FLOAT_TYPE = 1f;
	private static final String TAG = "test_playerview";

	private static final int NONE = 0; // 初始状态
	private static final int DRAG = 1; // 拖动
	private static final int ZOOM = 2; // 缩放
	private static final int DOUBLE = 3; // 双击
	private static final float MAX_ZOOM_SCALE = 4.0f; // 最大缩放比例
	private static final float MIN_ZOOM_SCALE = 1.0f; // 最小缩放比例
	private int mStatus = NONE;
	private Bitmap mBitmap;	
	private float mCurrentMaxScale = MAX_ZOOM_SCALE;
	private float mCurrentScale = MIN_ZOOM_SCALE;
	/**
	 * The source rectangle always covers the whole bitmap. The destination covers the given size,
	 * so the frame is stretched to fit without keeping its aspect ratio.
	 */
	private Rect mSrc = new Rect();
	private Rect mVideoRect = new Rect();

	private SurfaceHolder mSurHolder;
	/**
	 * Holds the canvas locked from the holder. It is reset to null once that canvas is posted.
	 */
	Canvas c;
	private Paint mPaint;

	public PlayerView(Context context)
	{
		// Each constructor registers the view as its own surface callback, so a resize redraws the
		// last frame.
		super(context);
		mPaint = new Paint();
		mSurHolder = this.getHolder();
		mSurHolder.addCallback(this);
	}
	
	public PlayerView(Context context,AttributeSet attr)
	{
		super(context, attr);
		mPaint = new Paint();
		mSurHolder = this.getHolder();		
		mSurHolder.addCallback(this);
	}

	public PlayerView(Context context,AttributeSet attr,int defStyle)
	{
		super(context, attr ,defStyle);
		mPaint = new Paint();
		mSurHolder = this.getHolder();		
		mSurHolder.addCallback(this);
	}

	public void setBitmap(Bitmap bitmap,int width,int height)
	{
		if(bitmap == null)
			return;
		
		// The bitmap and rectangles are replaced under the view lock, so surfaceChanged cannot
		// redraw them halfway through.
		synchronized (this)
		{		
			mBitmap = bitmap;
			mSrc.set(0, 0, mBitmap.getWidth(),mBitmap.getHeight());
			mVideoRect.set(0, 0, width,height);
			if(mBitmap != null) showBitmap(mSrc,mVideoRect);
		}
	}

	private void showBitmap(Rect src,Rect dst)
	{
		synchronized (this)
		{
			// A canvas still held from an earlier call is posted before locking again, so each
			// lock is paired with one post.
			if (c != null)
			{
				mSurHolder.unlockCanvasAndPost(c);
				c = null;
			}
			// lockCanvas returns null while the surface is not created, and then nothing is drawn.
			c = mSurHolder.lockCanvas();
			if (c != null && mBitmap != null)
			{
				mPaint.setAntiAlias(true);
				mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
				// Clearing to black first keeps old pixels from showing wherever dst does not
				// cover the surface.
				c.drawColor(Color.BLACK);
				c.drawBitmap(mBitmap, src,dst, mPaint);
				PaintFlagsDrawFilter paintFlagsDraw = new PaintFlagsDrawFilter(
						0, Paint.FILTER_BITMAP_FLAG);
				
				c.setDrawFilter(paintFlagsDraw);
				if(c != null)
				{
					mSurHolder.unlockCanvasAndPost(c);
					c = null;
				}
			}
		}
	}

	public void surfaceCreated(SurfaceHolder holder)
	{
		Log.d(TAG,"surfaceCreated");
	}
	
	public void surfaceChanged(SurfaceHolder holder,int format, int width,int height)
	{
		synchronized (this)
		{
			Log.d(TAG,"surfaceChanged");
			// Before the first frame there is nothing to redraw. After that, the last frame is
			// stretched to the new surface width and height instead of the size passed to
			// setBitmap.
			if(mBitmap != null)
			{
				mSrc.set(0, 0, mBitmap.getWidth(),mBitmap.getHeight());
				mVideoRect.set(0, 0, width,height);
				showBitmap(mSrc,mVideoRect);
			}
		}
	}
	
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		Log.d(TAG,"surfaceDestroyed");
	}

}
