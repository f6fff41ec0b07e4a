/*
 * Runs an English alphabet tracing screen: each of 26 letter images is shown for the user to draw
 * over, and the letter's sound plays. A one-second setup countdown puts a DrawingView in place of
 * the layout placeholder, prepares the shared stroke paint and buttons, plays the sound for index
 * 0, enables input and starts an ELettersTimer. Each next or prev press rebuilds the drawing view.
 * The rebuilt view loads the image for the current index when it gets its size. On the third
 * successful step, showAd runs and the activity closes.
 */
package com.lorlelia.writing_letters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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

import app.ui.ELettersTimer;
import c.b.b.b.a.InterstitialAd;

import com.google.android.gms.ads.AdView;

public class EDrawingLetters extends Activity {

	public Context context;

	/**
	 * Position in both resource arrays; Click keeps it between 0 and lastIndex, and each
	 * DrawingView reads it to pick the image to trace.
	 */
	public int currentIndex = 0;

	public Button nextButton, prevButton;

	/**
	 * First the setup countdown, then replaced by the ELettersTimer; onDestroy cancels the one
	 * stored last.
	 */
	public CountDownTimer timer;

	/**
	 * Saved during setup so resetDrawingView can swap views at the placeholder's old position with
	 * identical layout params.
	 */
	public View drawingHost = null;
	public RelativeLayout.LayoutParams layoutParams = null;
	public ViewGroup parentLayout = null;
	/**
	 * 25 is the last valid index of the 26-entry sound and image arrays.
	 */
	public int lastIndex = 25;
	public MediaPlayer mediaPlayer;
	public DrawingView drawingView;
	/**
	 * One paint shared by every DrawingView, so the color the user picked and the 30px rounded
	 * stroke survive view rebuilds; it is null before setup ends.
	 */
	public Paint paint;
	public AdView adView;
	/**
	 * Entry i pairs with imageIds entry i; both arrays must keep the same length, which is
	 * lastIndex plus one.
	 */
	public final int[] soundIds = { R.raw.char1_en, R.raw.char2_en,
			R.raw.char3_en, R.raw.char4_en, R.raw.char5_en, R.raw.char6_en,
			R.raw.char7_en, R.raw.char8_en, R.raw.char9_en, R.raw.char10_en,
			R.raw.char11_en, R.raw.char12_en, R.raw.char13_en, R.raw.char14_en,
			R.raw.char15_en, R.raw.char16_en, R.raw.char17_en, R.raw.char18_en,
			R.raw.char19_en, R.raw.char20_en, R.raw.char21_en, R.raw.char22_en,
			R.raw.char23_en, R.raw.char24_en, R.raw.char25_en, R.raw.char26_en };
	/**
	 * Input handlers return early while this is false, since the buttons, paint and parent are not
	 * set until setup completes.
	 */
	public boolean ready = false;
	public final int[] imageIds = { R.drawable.eld_1, R.drawable.eld_2,
			R.drawable.eld_3, R.drawable.eld_4, R.drawable.eld_5,
			R.drawable.eld_6, R.drawable.eld_7, R.drawable.eld_8,
			R.drawable.eld_9, R.drawable.eld_10, R.drawable.eld_11,
			R.drawable.eld_12, R.drawable.eld_13, R.drawable.eld_14,
			R.drawable.eld_15, R.drawable.eld_16, R.drawable.eld_17,
			R.drawable.eld_18, R.drawable.eld_19, R.drawable.eld_20,
			R.drawable.eld_21, R.drawable.eld_22, R.drawable.eld_23,
			R.drawable.eld_24, R.drawable.eld_25, R.drawable.eld_26 };

	/**
	 * Counts only steps that really changed the index; showAd fires when it equals exactly 3.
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

				context = EDrawingLetters.this;
				currentIndex = 0;

				nextButton = (Button) findViewById(R.id.nextId);
				prevButton = (Button) findViewById(R.id.prevId);

				drawingHost = EDrawingLetters.this
						.findViewById(R.id.drawingViewId);

				// A placeholder without a parent makes getParent return null; that
				// NullPointerException closes the screen.
				try {
					if (drawingHost != null) {

						// replace the placeholder view with the drawing view
						layoutParams = (RelativeLayout.LayoutParams) drawingHost
								.getLayoutParams();

						drawingView = new DrawingView(EDrawingLetters.this);
						drawingView.setLayoutParams(layoutParams);

						parentLayout = (ViewGroup) drawingHost.getParent();
						int index = parentLayout.indexOfChild(drawingHost);
						parentLayout.removeView(drawingHost);
						parentLayout.addView(drawingView, index);
					} else {

						EDrawingLetters.this.finish();
					}

				} catch (NullPointerException exception) {

					EDrawingLetters.this.finish();
				}

				// Setting the paint after adding the view works because drawing happens after this
				// callback returns.
				paint = new Paint();
				paint.setAntiAlias(true);
				paint.setDither(true);
				paint.setColor(getResources().getColor(R.color.black));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeJoin(Paint.Join.ROUND);
				paint.setStrokeCap(Paint.Cap.ROUND);
				paint.setStrokeWidth(30);

				// At index 0, prev is dimmed and next is active.
				updatePrevButton();
				updateNextButton();
				playSound(context, currentIndex);

				ready = true;
				// Replaces the setup countdown in the timer field.
				timer = new ELettersTimer(EDrawingLetters.this, 2000, 1);

				timer.start();

			}
		}.start();
	}

	/**
	 * The buffer bitmap holds the image plus finished strokes. strokePath is the stroke still
	 * being drawn, painted with the outer paint. cursorPath is a 30px ring drawn with strokePaint.
	 */
	public class DrawingView extends View {
		public Bitmap background;
		public Bitmap buffer;
		public Canvas canvas;
		public float lastX, lastY;

		/**
		 * A new Paint defaults to black, so the ring is black although no color is set here.
		 */
		public Paint strokePaint = new Paint(); // for selectors

		public Path cursorPath = new Path(); // for selectors
		public Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);

		public Path strokePath = new Path(); // for the hand writing

		public DrawingView(Context context) {
			super(context);

			strokePaint.setAntiAlias(true);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeJoin(Paint.Join.MITER);
			strokePaint.setStrokeWidth(4f);
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			// The bitmap goes first, then the live stroke, then the ring on top.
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

				EDrawingLetters.this.finish();

			} catch (NullPointerException exception) {
				EDrawingLetters.this.finish();
			}

		}

		/**
		 * Movement under 4px on both axes adds no segment and does not move the ring.
		 */
		private static final float TOUCH_TOLERANCE = 4f;

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();

			switch (event.getAction()) {
			// Each touch-down discards any uncommitted path and starts from the touch point.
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

				// Starting at (50,50), a move to (52,53) is dropped (dx 2, dy 3), while (50,58) is
				// kept (dy 8).
				if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
					// The curve ends halfway between the old and new points, using the old point
					// as control; for (50,50)→(50,58) it ends at (50,54).
					strokePath.quadTo(lastX, lastY, (x + lastX) / 2,
							(y + lastY) / 2);
					lastX = x;
					lastY = y;

					cursorPath.reset();
					cursorPath.addCircle(lastX, lastY, 30, Path.Direction.CW);

				}

				invalidate();
			}
				break;

			// Finishes the stroke at the last accepted point, draws it into the buffer and clears
			// the path, so only the bitmap keeps it.
			case MotionEvent.ACTION_UP: {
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
			EDrawingLetters.this.finish();

		}
 
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adView.a();
		timer.cancel();
	}

	/**
	 * Every button rebuilds the drawing view first, even when the index cannot move. At index 25,
	 * next clears strokes but plays nothing and leaves shownCount alone. The rebuilt view reads
	 * currentIndex only when laid out later, so changing the index after the reset still shows the
	 * new letter.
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

					if (shownCount == 3) {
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

					if (shownCount == 3) {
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
			EDrawingLetters.this.finish();
		}

	}

	/**
	 * Swaps the drawing view for a blank one at the same child position, erasing all strokes. The
	 * new view creates its bitmaps on its first size change. It must not run before setup, since
	 * parentLayout and drawingView are null until then.
	 */
	public final void resetDrawingView() {
		int index = parentLayout.indexOfChild(drawingView);

		drawingView.background = null;
		drawingView.buffer = null;

		// A collection request only; the dropped bitmaps are unreachable through the view's
		// fields.
		System.gc();

		drawingView = null;
		parentLayout.removeViewAt(index);

		drawingView = new DrawingView(EDrawingLetters.this);
		drawingView.setLayoutParams(layoutParams);

		parentLayout.addView(drawingView, index);
	}

	/**
	 * For example, at index 25 next is half-transparent and unclickable; any other index restores
	 * it.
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
	 * Frees the earlier player so only one exists at a time. A null from MediaPlayer.create
	 * triggers a NullPointerException on start, which closes the activity. An
	 * IllegalStateException is swallowed. The method returns the same object stored in the field.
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
			EDrawingLetters.this.finish();
		} catch (IllegalStateException exception) {

		}

		return mediaPlayer;
	}

	/**
	 * Releasing here means the current letter stays silent after resume until the user steps
	 * again.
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
	 * Recolors the shared paint; lines already committed to a bitmap stay as they were, and a
	 * brief toast confirms the choice.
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
	 // Runs only when the interstitial exists and a() is true. The dialog is created unshown
	 // beforehand so theDialog is never null, even if show is skipped or throws BadTokenException.
	 if (adInterstitial != null) {
	 if (adInterstitial.a()){
	 ProgressDialog dialog = new ProgressDialog(
	 EDrawingLetters.this);
	
	 try {
	 if (!EDrawingLetters.this.isFinishing()) {
	 dialog = ProgressDialog.show(EDrawingLetters.this,
	 "", "please wait....", true);
	 }
	
	 } catch (WindowManager.BadTokenException exception) {
	 EDrawingLetters.this.finish();
	 }
	
	 final ProgressDialog theDialog = dialog;
	 // The Handler binds to the calling thread's looper, so run executes there after 1000 ms.
	 android.os.Handler adDesplayHandler = new android.os.Handler();
	 Runnable runnableAdDesplay = new Runnable() {
	
	 public void run() {
	 try {
	 if (!EDrawingLetters.this.isFinishing()) {
	 theDialog.dismiss();
	 }
	
	 } catch (IllegalArgumentException exception) {
	 EDrawingLetters.this.finish();
	 }
	 // e() is called only when a() is still true; the activity finishes in both cases.
	 if (adInterstitial.a())
	 adInterstitial.e();
	 EDrawingLetters.this.finish();
	
	 }
	
	 };
	
	 adDesplayHandler.postDelayed(runnableAdDesplay, 1000);
	
	 }
	
	 }
	
	 }

}
