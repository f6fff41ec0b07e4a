/*
 * Letter-tracing screen: one of 28 letter images fills a custom view that the user draws over with
 * a finger, and the prev/next buttons step through the letters and play each one's sound. Setup is
 * put off by a one-second timer in onCreate. That timer swaps the layout placeholder for a
 * DrawingView, builds the shared stroke paint, and only then sets ready, which every handler
 * checks first. Each step to another letter replaces the DrawingView, wiping the strokes, and the
 * fourth step calls showAdAdd. A LettersTimer started after setup acts on the ad fields when it
 * ends.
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
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import c.b.b.b.a.InterstitialAd;

import app.ui.LettersTimer;

import com.google.android.gms.ads.AdView;

public class ADrawingLetters extends Activity {
	/**
	 * Current position in letterSounds and letterImages, which Click keeps between 0 and max.
	 */
	public int index = 0;
	public Button nextButton;
	public Button prevButton;
	public Paint paint;
	public MediaPlayer mp;
	/**
	 * The layout's placeholder view, its layout params and its parent are filled in by the setup
	 * timer. recreateDrawingView reuses them to put each new DrawingView in the same slot.
	 */
	public View view = null;
	public RelativeLayout.LayoutParams params = null;
	public ViewGroup parent = null;
	/**
	 * Last valid index (27), so the 28-entry arrays are never read past their end.
	 */
	public int max = 27;

	public AdView adView;
	public InterstitialAd interstitialAd;
	public Context context;

	public DrawingView drawingView;
	/**
	 * Holds the setup timer first and then the LettersTimer that replaces it, so onDestroy cancels
	 * whichever one is current.
	 */
	public CountDownTimer timer;

	/**
	 * Finger-drawing surface. The letter image is painted once into the backing bitmap, finished
	 * strokes are baked into it through mCanvas, and the stroke in progress and a ring at the
	 * finger are drawn over it on each frame.
	 */
	public class DrawingView extends View {
		public Bitmap letterImage;
		public Bitmap mBitmap;
		public Paint mGesturePaint = new Paint();
		public Path mCirclePath = new Path();
		public Paint mBitmapPaint = new Paint(Paint.DITHER_FLAG);
		public Canvas mCanvas;
		public Path mPath = new Path();
		/**
		 * Last accepted touch point, from which touch_move measures its 4-pixel threshold.
		 */
		public float mX, mY;


		public DrawingView(Context c) {
			super(c);
			mGesturePaint.setAntiAlias(true);
			mGesturePaint.setColor(Color.BLACK);
			mGesturePaint.setStyle(Paint.Style.STROKE);
			mGesturePaint.setStrokeJoin(Paint.Join.MITER);
			mGesturePaint.setStrokeWidth(4f);
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Drawn in this order: the backing bitmap, then the live stroke in the shared paint,
			// then the thin ring, so the ring stays visible on top of the ink.
			canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
			canvas.drawPath(mPath, paint);
			canvas.drawPath(mCirclePath, mGesturePaint);
		}

		@Override
		public void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			// The backing bitmap matches the view's size, so any size change rebuilds it, redraws
			// the letter and drops the strokes. A zero width or height makes createBitmap throw
			// IllegalArgumentException, and a failed decode leaves letterImage null; either one
			// closes the screen.
			try {

				mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

				letterImage = BitmapFactory.decodeResource(getResources(), letterImages[index]);
				mCanvas = new Canvas(mBitmap);

				Rect src = new Rect(0, 0, letterImage.getWidth(), letterImage.getHeight());
				// The destination is the whole canvas, so the image is stretched to fill the view
				// without keeping its aspect ratio. For example, a 500x500 image in a 1080x1200
				// view is scaled 2.16 across and 2.4 down.
				Rect dst = new Rect(0, 0, mCanvas.getWidth(), mCanvas.getHeight());

				mCanvas.drawBitmap(letterImage, src, dst, mBitmapPaint);
			} catch (IllegalArgumentException e) {
				finish();
			} catch (NullPointerException e) {
				finish();
			}
		}

		/**
		 * Starts a new stroke at the press point and discards any path that was not finished.
		 */
		private void touch_start(float x, float y) {
			mPath.reset();
			mPath.moveTo(x, y);
			mX = x;
			mY = y;
		}

		private void touch_move(float x, float y) {
			float dx = Math.abs(x - mX);
			float dy = Math.abs(y - mY);
			// A move of less than 4 pixels on both axes is ignored, and the stored point stays
			// where it was, which damps jitter.
			if (dx >= 4 || dy >= 4) {
				// Curves to the midpoint, using the previous point as the control point. From
				// (10,10), a touch at (20,10) ends the curve at (15,10), so the line passes
				// smoothly through the samples.
				mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
				mX = x;
				mY = y;

				mCirclePath.reset();
				// A 30-pixel ring follows the finger while it moves and is cleared on release.
				mCirclePath.addCircle(mX, mY, 30, Path.Direction.CW);
			}
		}

		private void touch_up() {
			// Extends the stroke to the last accepted point before it is baked into the bitmap.
			mPath.lineTo(mX, mY);
			// commit the path to our offscreen
			mCirclePath.reset();
			mCanvas.drawPath(mPath, paint);
			// kill this so we don't double draw
			mPath.reset();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();

			// Other actions, such as cancel, are consumed without drawing. Returning true keeps
			// the rest of the gesture coming to this view.
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touch_start(x, y);
					invalidate();
					break;
				case MotionEvent.ACTION_MOVE:
					touch_move(x, y);
					invalidate();
					break;
				case MotionEvent.ACTION_UP:
					touch_up();
					invalidate();
					break;
			}
			return true;
		}
	}

	/**
	 * Handles the prev, next and play buttons, and does nothing until setup has set ready.
	 */
	public void Click(View v) {
		if (ready) {
			switch (v.getId()) {
			case R.id.prevId:
				// The drawing is wiped before the bounds check, so a press at either end still
				// clears the strokes.
				recreateDrawingView();
				if (index > 0) {
					index--;
					updateNextButton();
					updatePreviousButton();
					playSound(context, index);
					// cnt counts successful steps in either direction. showAdAdd runs only when
					// cnt is exactly 4, so later steps do not call it again.
					cnt ++;
					if(cnt == 4){
						showAdAdd();
					}

				}
				return;
			case R.id.nextId:
				recreateDrawingView();
				if (index < max) {
					index++;
					updateNextButton();
					updatePreviousButton();
					playSound(context, index);
						cnt ++;
						if(cnt == 4){
							showAdAdd();
						}

				}
				break;
			// Clears the drawing without changing the letter or playing its sound again.
			case R.id.playId:

				recreateDrawingView();
				return;
			default:
			}
		}
	}

	/**
	 * Sets the colour of the shared stroke paint and shows a short toast. The new colour applies
	 * to the live stroke and all later ones, while strokes already baked into the bitmap keep
	 * theirs.
	 */
	public void Colored(View v) {
		if (ready) {
			switch (v.getId()) {
			case R.id.black:
				paint.setColor(getResources().getColor(R.color.black));
				Toast.makeText(getApplicationContext(), "أسود",
						Toast.LENGTH_SHORT).show();
				break;
			case R.id.green:
				Toast.makeText(getApplicationContext(), "أخضر",
						Toast.LENGTH_SHORT).show();
				paint.setColor(getResources().getColor(R.color.green));
				break;
			case R.id.red:
				Toast.makeText(getApplicationContext(), "أحمر",
						Toast.LENGTH_SHORT).show();
				paint.setColor(getResources().getColor(R.color.red));
				break;
			case R.id.blue:
				Toast.makeText(getApplicationContext(), "أزرق",
						Toast.LENGTH_SHORT).show();
				paint.setColor(getResources().getColor(R.color.blue));
				break;
			default:
			}
		}
	}
		/**
		 * Number of letter changes made on this screen, used only by Click.
		 */
		public int cnt = 0;
		/**
		 * Does nothing unless interstitialAd exists and its a() returns true. In that case it
		 * shows a wait dialog, and one second later dismisses it, calls e() on the interstitial if
		 * a() still returns true, and finishes the activity either way.
		 */
		public void showAdAdd() {

			if(interstitialAd != null && interstitialAd.a()){

				// This unshown dialog keeps shownDialog non-null when the activity is already
				// finishing or show throws.
				ProgressDialog dialog = new ProgressDialog(this);

				//Create the ProgressDialog only if this activity is in Foreground
				try {
					if(!isFinishing()){
						dialog = ProgressDialog.show(this, "", "please wait....", true);
					}
				} catch( WindowManager.BadTokenException e ) {
					finish();
				}
				final ProgressDialog shownDialog = dialog;

				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						//dismiss the dialog only if this activity is in foreground
						try {
							if(!isFinishing()){
								shownDialog.dismiss();
							}
						} catch( IllegalArgumentException e) {
							finish();
						}

						//Display the Ad if the InterstitialAd is ready
						if(interstitialAd.a()){
							interstitialAd.e();
						}

						finish();
					}
				}, 1000);
			}
		}

	/**
	 * 28 sounds indexed by index, in the same order as letterImages. Both arrays must stay at max
	 * + 1 entries.
	 */
	public final int[] letterSounds = { R.raw.char1_ar ,
			R.raw.char2_ar ,R.raw.char3_ar ,R.raw.char4_ar ,R.raw.char5_ar ,
			R.raw.char6_ar,R.raw.char7_ar , R.raw.char8_ar ,
			R.raw.char9_ar , R.raw.char10_ar ,R.raw.char11_ar ,R.raw.char12_ar ,R.raw.char13_ar ,
			R.raw.char14_ar ,R.raw.char15_ar ,R.raw.char16_ar ,R.raw.char17_ar ,R.raw.char18_ar ,
			R.raw.char19_ar ,R.raw.char20_ar ,R.raw.char21_ar ,R.raw.char22_ar ,R.raw.char23_ar ,
			R.raw.char24_ar ,R.raw.char25_ar,R.raw.char26_ar,R.raw.char27_ar , R.raw.char28_ar
	};

	public final int[] letterImages = { R.drawable.ld_1, R.drawable.ld_2,
			R.drawable.ld_3, R.drawable.ld_4, R.drawable.ld_5, R.drawable.ld_6,
			R.drawable.ld_7, R.drawable.ld_8, R.drawable.ld_9, R.drawable.ld_10,
			R.drawable.ld_11, R.drawable.ld_12, R.drawable.ld_13,
			R.drawable.ld_14, R.drawable.ld_15, R.drawable.ld_16,
			R.drawable.ld_17, R.drawable.ld_18, R.drawable.ld_19,
			R.drawable.ld_20, R.drawable.ld_21, R.drawable.ld_22,
			R.drawable.ld_23, R.drawable.ld_24, R.drawable.ld_25,
			R.drawable.ld_26,R.drawable.ld_27,R.drawable.ld_28
	};

	/**
	 * Releases any previous player first, so at most one exists, then plays letterSounds[id],
	 * which needs id in 0..27. MediaPlayer.create returns null when it fails, so start throws
	 * NullPointerException and the screen closes. The result can be null.
	 */
	public MediaPlayer playSound(Context context, int id) {
		if (mp != null) {
			mp.release();
			mp = null;
		}
		try {
			mp = MediaPlayer.create(context, letterSounds[id]);
			mp.start();
		} catch (NullPointerException e) {
			finish();
		} catch (IllegalStateException ignored) {

		}
		return mp;
	}

	/**
	 * Back button handler, ignored until setup is done.
	 */
	public void back(View v) {
		if(ready) {
			this.finish();
		}
	}

	/**
	 * Puts a fresh DrawingView in the same child slot with the same params, so the strokes are
	 * lost. The new view reads index in onSizeChanged at the next layout pass, which comes after
	 * Click has already changed index.
	 */
	public final void recreateDrawingView() {
		int index = parent.indexOfChild(drawingView);
		// The old view's bitmaps are dropped before it is removed, so they can be collected.
		drawingView.letterImage = null;
		drawingView.mBitmap = null;
		System.gc();
		drawingView = null;
		parent.removeViewAt(index);
		drawingView = new DrawingView(this);
		drawingView.setLayoutParams(params);
		parent.addView(drawingView, index);
	}

	/**
	 * At the last letter the next button is dimmed to half opacity and stops taking clicks;
	 * elsewhere it is fully opaque and clickable.
	 */
	public final void updateNextButton() {
		if (index == max) {
			nextButton.setAlpha(0.5f);
			nextButton.setClickable(false);
		} else {
			nextButton.setAlpha(1f);
			nextButton.setClickable(true);
		}
	}

	public final void updatePreviousButton() {
		// Same rule for the previous button, applied at the first letter.
		if (index == 0) {
			prevButton.setAlpha(0.5f);
			prevButton.setClickable(false);
		} else {
			prevButton.setAlpha(1f);
			prevButton.setClickable(true);
		}
	}



	@Override
	public void onBackPressed() {
		// The system back press is ignored until setup sets ready, about one second after
		// onCreate.
		if(ready)
		{
		finish();
		}


	}

	/**
	 * Set true only at the end of the deferred setup. It guards every user handler, because paint,
	 * the buttons and drawingView are null until then.
	 */
	public boolean ready = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features are fixed once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taw_drawing);
		adView = (AdView)findViewById(R.id.adView);

		//create the InterstitialAd and set the adUnitId
		interstitialAd = new InterstitialAd(this);
		interstitialAd.c("ca-app-pub-0000000000000000/0000000000");


		// A 1000 ms countdown whose 1 ms ticks do nothing; all setup happens in onFinish.
		timer = new CountDownTimer(1000, 1) {
            
			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {
				context = ADrawingLetters.this;
				nextButton = (Button) findViewById(R.id.nextId);
				prevButton = (Button) findViewById(R.id.prevId);
				view = findViewById(R.id.drawingViewId);
				try {
					// The placeholder is swapped for a DrawingView at the same child index with
					// the same params, so the layout position is kept.
					if (view != null) {
						params = (RelativeLayout.LayoutParams) view.getLayoutParams();
						drawingView = new DrawingView(ADrawingLetters.this);
						drawingView.setLayoutParams(params);
						parent = (ViewGroup) view.getParent();
						int index = parent.indexOfChild(view);
						parent.removeView(view);
						parent.addView(drawingView, index);
					} else {
						// With no placeholder there is nowhere to draw, so the screen closes.
						finish();
					}
				}catch (NullPointerException e) {
					finish();
				}

				// Shared stroke paint, used by onDraw, touch_up and Colored: round 30-pixel
				// strokes, black until Colored changes it.
				paint = new Paint();
				paint.setAntiAlias(true);
				paint.setDither(true);
				paint.setColor(getResources().getColor(R.color.black));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeJoin(Paint.Join.ROUND);
				paint.setStrokeCap(Paint.Cap.ROUND);
				paint.setStrokeWidth(30);

				updatePreviousButton();
				updateNextButton();
				playSound(context, index);
				// Only from this point can the button and back handlers act.
				ready = true;

				// Started only after setup, so its onFinish runs about three seconds after
				// onCreate.
				timer = new LettersTimer(ADrawingLetters.this, 2000, 1);
				timer.start();

			}
		}.start();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Calls a on the banner view, then cancels the current timer so its onFinish cannot run on
		// a destroyed screen.
		adView.a();
		timer.cancel();
	}

	@Override
	public void onPause() {
		// Releases the player when the screen is paused; the next playSound creates a new one.
		if (mp != null) {
			mp.release();
			mp = null;
		}
		super.onPause();
	}
}
