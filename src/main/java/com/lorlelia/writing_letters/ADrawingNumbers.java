/*
 * Runs a screen where the user traces ten number images with a finger and hears each one spoken.
 * One second after creation, a countdown swaps the layout's placeholder for a DrawingView, sets up
 * the shared stroke paint and buttons, plays the first sound, sets ready, and starts a
 * NumbersTimer. After that, Click moves currentIndex between 0 and lastIndex and rebuilds the
 * drawing view each time. The new view reads currentIndex when it is sized, so each step shows the
 * matching image. On the fifth step, showAd runs and then finishes the activity.
 */
package com.lorlelia.writing_letters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ui.NumbersTimer;
import c.b.b.b.a.InterstitialAd;

import com.google.android.gms.ads.AdView;

public class ADrawingNumbers extends Activity {

	public Context context;

	/**
	 * Index shared by soundIds and imageIds; Click keeps it within 0..lastIndex, and
	 * DrawingView.onSizeChanged reads it to choose the background.
	 */
	public int currentIndex = 0;

	public Button nextButton, prevButton;

	/**
	 * Holds the one-second setup countdown first, then the NumbersTimer created in onFinish, so
	 * onDestroy cancels whichever one is current.
	 */
	public CountDownTimer timer;

	/**
	 * The placeholder, its layout params and its parent are kept so resetDrawingView can put each
	 * new view in the same slot with the same params.
	 */
	public View drawingHost = null;
	public RelativeLayout.LayoutParams layoutParams = null;
	public ViewGroup parentLayout = null;
	/**
	 * Last valid index of the ten-entry arrays; updateNextButton compares against it.
	 */
	public int lastIndex = 9;
	public MediaPlayer mediaPlayer;
	public DrawingView drawingView;
	/**
	 * Handwriting paint shared by every DrawingView, so the chosen color and the 30px round stroke
	 * survive view resets; it stays null until setup finishes.
	 */
	public Paint paint;
	public AdView adView;
	/**
	 * Parallel to imageIds: entry i is the sound for image i.
	 */
	public final int[] soundIds = {R.raw.num1, R.raw.num2, R.raw.num3,
			R.raw.num4, R.raw.num5, R.raw.num6, R.raw.num7, R.raw.num8,
			R.raw.num9, R.raw.num10 };
	/**
	 * Stays false until the setup countdown finishes; the button handlers and back do nothing
	 * before then, because the buttons, paint and parentLayout are still null.
	 */
	public boolean ready = false;
	public final int[] imageIds = { R.drawable.nd_1, R.drawable.nd_2,
			R.drawable.nd_3, R.drawable.nd_4, R.drawable.nd_5, R.drawable.nd_6,
			R.drawable.nd_7, R.drawable.nd_8, R.drawable.nd_9, R.drawable.nd_10 };

	/**
	 * Counts successful next/prev steps; presses at either end do not count. showAd runs only when
	 * the count is exactly 5.
	 */
	public int shownCount = 0;
	public InterstitialAd adInterstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taw_drawing);

		adView = (AdView) findViewById(R.id.adView);
		adInterstitial = new InterstitialAd(this);
		adInterstitial.c("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// the drawing screen is set up after a short delay
		timer = new CountDownTimer(1000, 1) {

			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {

				context = ADrawingNumbers.this;
				currentIndex = 0;

				nextButton = (Button) findViewById(R.id.nextId);
				prevButton = (Button) findViewById(R.id.prevId);

				drawingHost = ADrawingNumbers.this
						.findViewById(R.id.drawingViewId);

				// If the placeholder has no parent, getParent returns null and the
				// NullPointerException ends the activity.
				try {
					if (drawingHost != null) {

						// replace the placeholder view with the drawing view
						layoutParams = (RelativeLayout.LayoutParams) drawingHost
								.getLayoutParams();

						drawingView = new DrawingView(ADrawingNumbers.this);
						drawingView.setLayoutParams(layoutParams);

						parentLayout = (ViewGroup) drawingHost.getParent();
						int index = parentLayout.indexOfChild(drawingHost);
						parentLayout.removeView(drawingHost);
						parentLayout.addView(drawingView, index);
					} else {

						ADrawingNumbers.this.finish();
					}

				} catch (NullPointerException exception) {

					ADrawingNumbers.this.finish();
				}

				// The new view draws only after this callback returns, so it already sees the
				// configured paint.
				paint = new Paint();
				paint.setAntiAlias(true);
				paint.setDither(true);
				paint.setColor(getResources().getColor(R.color.black));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeJoin(Paint.Join.ROUND);
				paint.setStrokeCap(Paint.Cap.ROUND);
				paint.setStrokeWidth(30);

				// With index 0 this dims prev and enables next.
				updatePrevButton();
				updateNextButton();
				playSound(context, currentIndex);

				ready = true;
				// From here on, the timer field refers to this NumbersTimer, not the setup
				// countdown.
				timer = new NumbersTimer(ADrawingNumbers.this, 2000, 1);

				timer.start();

			}
		}.start();
	}

	/**
	 * Keeps the background plus finished strokes in buffer. The stroke in progress stays in
	 * strokePath, drawn with the outer paint, and a 30px cursor circle is drawn thinly with
	 * strokePaint.
	 */
	public class DrawingView extends View {
		public Bitmap background;
		public Bitmap buffer;
		public Canvas canvas;
		public float lastX, lastY;

		public Paint strokePaint = new Paint(); // for selectors that is the
													// black one

		public Path cursorPath = new Path(); // for selectors
		public Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);

		public Path strokePath = new Path(); // for the hand writing

		public DrawingView(Context context) {
			super(context);

			strokePaint.setAntiAlias(true);
			strokePaint.setColor(Color.BLACK);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeJoin(Paint.Join.MITER);
			strokePaint.setStrokeWidth(4f);
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			// Draw order puts the live stroke above the committed bitmap and the cursor ring on
			// top.
			canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
			canvas.drawPath(this.strokePath, paint);
			canvas.drawPath(cursorPath, strokePaint);

		}

		@Override
		public void onSizeChanged(int w, int h, int ow, int oh) {
			super.onSizeChanged(w, h, ow, oh);

			try {
				buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

				background = BitmapFactory.decodeResource(getResources(),
						imageIds[currentIndex]);

				canvas = new Canvas(buffer);

				canvas.drawBitmap(background, new Rect(0, 0, background
						.getWidth(), background.getHeight()), new Rect(0, 0,
						canvas.getWidth(), canvas.getHeight()), bitmapPaint);

			} catch (IllegalArgumentException exception) {

				ADrawingNumbers.this.finish();

			} catch (NullPointerException exception) {
				ADrawingNumbers.this.finish();
			}

		}

		/**
		 * A move smaller than 4px on both axes is ignored, so jitter does not add tiny curve
		 * segments.
		 */
		private static final float TOUCH_TOLERANCE = 4f;

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				strokePath.reset();
				strokePath.moveTo(x, y);
				lastX = x;
				lastY = y;
				invalidate();
			}
				break;

			case MotionEvent.ACTION_MOVE: {
				float dx = Math.abs(x - lastX);
				float dy = Math.abs(y - lastY);

				// From (100,100), a move to (103,102) is skipped (dx 3, dy 2), while (105,100)
				// passes because dx is 5.
				if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
					// The previous point is the control point and the midpoint is the end, which
					// gives a smooth curve; for (100,100)→(105,100) the end is (102.5,100).
					strokePath.quadTo(lastX, lastY, (x + lastX) / 2,
							(y + lastY) / 2);
					lastX = x;
					lastY = y;

					// show selectors alone
					cursorPath.reset();
					cursorPath.addCircle(lastX, lastY, 30, Path.Direction.CW);

				}

				invalidate();
			}
				break;

			case MotionEvent.ACTION_UP: {
				// Commits the stroke into buffer through canvas, then clears the path, so the
				// stroke now lives only in the bitmap.
				strokePath.lineTo(lastX, lastY);

				cursorPath.reset(); // hide selectors
				canvas.drawPath(strokePath, paint);
				strokePath.reset();

				invalidate();
			}
				break;
			}

			return true;
		}
	}

	@Override
	public void onBackPressed() {

		if (ready) {
			ADrawingNumbers.this.finish();

		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adView.a();
		timer.cancel();
	}

	/**
	 * Each button clears the drawing first, even at a boundary. At index 9, next only clears; the
	 * index, sound and shownCount stay unchanged. Resetting before changing the index works
	 * because the new view is sized on a later layout pass, after the index is updated.
	 */
	public void Click(View view) {
		if (ready) {

			switch (view.getId()) {

			case R.id.nextId:
				resetDrawingView();

				if (currentIndex < lastIndex) {
					currentIndex++;

					updateNextButton();
					updatePrevButton();

					playSound(context, currentIndex);

					shownCount++;

					if (shownCount == 5) {
						showAd();

					}

				}

				break;

			case R.id.prevId:
				resetDrawingView();

				if (currentIndex > 0) {
					currentIndex--;

					updateNextButton();
					updatePrevButton();

					playSound(context, currentIndex);

					shownCount++;

					if (shownCount == 5) {
						showAd();

					}

				}

				break;

			case R.id.playId:
				resetDrawingView();
				break;
			}
		}
	}

	public void back(View view) {

		if (ready) {
			ADrawingNumbers.this.finish();
		}

	}



	/**
	 * Replaces the current DrawingView with a fresh one at the same child position, discarding all
	 * strokes. The new bitmaps are built on its first onSizeChanged. It needs parentLayout and
	 * drawingView, which only exist after setup.
	 */
	public final void resetDrawingView() {
		int index = parentLayout.indexOfChild(drawingView);

		drawingView.background = null;
		drawingView.buffer = null;

		// Only a request for collection; the old bitmaps are no longer referenced from the view
		// fields.
		System.gc();

		drawingView = null;
		parentLayout.removeViewAt(index);

		drawingView = new DrawingView(ADrawingNumbers.this);
		drawingView.setLayoutParams(layoutParams);

		parentLayout.addView(drawingView, index);
	}

	/**
	 * At the last index, the button is shown at half alpha and made unclickable; for example,
	 * index 9 disables next.
	 */
	public final void updateNextButton() {
		if (currentIndex == lastIndex) {
			nextButton.setAlpha(.5f);
			nextButton.setClickable(false);
		} else {
			nextButton.setAlpha(1f);
			nextButton.setClickable(true);

		}
	}

	public final void updatePrevButton() {
		if (currentIndex == 0) {
			prevButton.setAlpha(.5f);
			prevButton.setClickable(false);
		} 

		else {
			prevButton.setAlpha(1f);
			prevButton.setClickable(true);
		}
	}

	/**
	 * Releases any earlier player so only one is held. MediaPlayer.create returns null on failure,
	 * and the resulting NullPointerException ends the activity. An IllegalStateException is
	 * ignored, leaving the field set. The index must be within soundIds.
	 */
	public MediaPlayer playSound(Context context, int index) {

		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		try {

			mediaPlayer = MediaPlayer.create(context, soundIds[index]);
			mediaPlayer.start();

		} catch (NullPointerException exception) {
			ADrawingNumbers.this.finish();
		} catch (IllegalStateException exception) {

		}

		return mediaPlayer;
	}

	/**
	 * Releases the player; no sound restarts on resume until the next step.
	 */
	@Override
	public void onPause() {

		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		super.onPause();
	}

	/**
	 * Changes the shared paint, so the color applies to strokes drawn from now on, while committed
	 * strokes keep their color; a short toast confirms the choice.
	 */
	public void Colored(View view) {

		if (ready) {

			switch (view.getId()) {
			case R.id.black: {
				paint.setColor(getResources().getColor(R.color.black));
				Toast.makeText(getApplicationContext(), "أسود",
						Toast.LENGTH_SHORT).show();
			}
				break;
			case R.id.red: {
				Toast.makeText(getApplicationContext(), "أحمر",
						Toast.LENGTH_SHORT).show();

				paint.setColor(getResources().getColor(R.color.red));
			}
				break;

			case R.id.green: {

				Toast.makeText(getApplicationContext(), "أخضر",
						Toast.LENGTH_SHORT).show();

				paint.setColor(getResources().getColor(R.color.green));
			}
				break;

			case R.id.blue: {
				Toast.makeText(getApplicationContext(), "أزرق",
						Toast.LENGTH_SHORT).show();
				paint.setColor(getResources().getColor(R.color.blue));
			}
				break;
			}
		}
	}

	// shows a wait dialog, then the interstitial, and closes the activity
	 public void showAd() {
	 // Nothing happens unless the interstitial exists and a() returns true. The unshown dialog
	 // created first keeps theDialog non-null even if show is skipped or throws.
	 if (adInterstitial != null) {
	 if (adInterstitial.a()){
	 ProgressDialog dialog = new ProgressDialog(
	 ADrawingNumbers.this);
	
	 try {
	 if (!ADrawingNumbers.this.isFinishing()) {
	 dialog = ProgressDialog.show(ADrawingNumbers.this,
	 "", "please wait....", true);
	 }
	
	 } catch (WindowManager.BadTokenException exception) {
	 ADrawingNumbers.this.finish();
	 }
	
	 final ProgressDialog theDialog = dialog;
	 // The Handler is created on the calling thread, so run executes there 1000 ms later.
	 android.os.Handler adDesplayHandler = new android.os.Handler();
	 Runnable runnableAdDesplay = new Runnable() {
	
	 public void run() {
	 try {
	 if (!ADrawingNumbers.this.isFinishing()) {
	 theDialog.dismiss();
	 }
	
	 } catch (IllegalArgumentException exception) {
	 ADrawingNumbers.this.finish();
	 }
	 // e() is called only if a() is still true, and the activity finishes in both cases.
	 if (adInterstitial.a())
	 adInterstitial.e();
	 ADrawingNumbers.this.finish();
	
	 }
	
	 };
	
	 adDesplayHandler.postDelayed(runnableAdDesplay, 1000);
	
	 }
	
	 }
	
	 }

}
