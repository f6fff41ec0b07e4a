/*
 * Runs a tracing screen for ten number images. After a one-second start-up timer, the layout
 * placeholder is swapped for a DrawingView that scales the current image into an offscreen bitmap
 * and lets the user paint strokes over it with the shared paint. Next and previous move index
 * between 0 and lastIndex, rebuild the DrawingView so it loads the new image when sized, and play
 * the matching sound. Each click handler and the back key wait for ready, which turns true only at
 * the end of start-up. DrawingView reads the outer index and paint, so both must be set before it
 * is laid out.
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

import c.b.b.b.a.InterstitialAd;
import app.ui.ActivityTimer;

import com.google.android.gms.ads.AdView;

public class EDrawingNumbers extends Activity {

    public Context context;
    /**
     * Position in soundResIds and imageResIds; Click keeps it within 0..lastIndex.
     */
    public int index = 0;
    public Button nextButton, prevButton;
    public MediaPlayer mediaPlayer;
    /**
     * Layout view at R.id.drawingViewId; onFinish removes it and puts drawingView in its slot,
     * reusing its layout params.
     */
    public View placeholderView = null;
    /**
     * Shared stroke style: DrawingView draws the live stroke with it and commits the stroke to the
     * bitmap with it on release, so a color picked in Colored applies to strokes drawn after the
     * change.
     */
    public Paint paint;
    public RelativeLayout.LayoutParams layoutParams = null;
    /**
     * Parent of the drawing slot, captured once in onFinish; recreateDrawingView swaps children in
     * it by position.
     */
    public ViewGroup parentLayout = null;
    public DrawingView drawingView;
    /**
     * Set to 9 in onCreate, the last slot of both ten-entry arrays.
     */
    public int lastIndex;
    public AdView adView;
    public InterstitialAd interstitialAd;
    /**
     * Indexed by index, 0 to lastIndex; must stay the same length and order as imageResIds.
     */
    public final int[] soundResIds = {R.raw.enum1, R.raw.enum2,
            R.raw.enum3, R.raw.enum4, R.raw.enum5, R.raw.enum6,
            R.raw.enum7, R.raw.enum8, R.raw.enum9, R.raw.enum10};
    /**
     * Images traced over; DrawingView.onSizeChanged decodes the entry at the current index.
     */
    public final int[] imageResIds = {R.drawable.end_1, R.drawable.end_2,
            R.drawable.end_3, R.drawable.end_4, R.drawable.end_5,
            R.drawable.end_6, R.drawable.end_7, R.drawable.end_8,
            R.drawable.end_9, R.drawable.end_10};
    /**
     * False until the start-up timer finishes, because paint, drawingView, the buttons and
     * parentLayout are still null before then.
     */
    public boolean ready = false;
    /**
     * Counts successful next/prev moves; only the exact value 5 calls showAdThenFinish, so later
     * moves never call it again.
     */
    public int navCount = 0;
    /**
     * Holds the start-up CountDownTimer, then the ActivityTimer made in onFinish; onDestroy
     * cancels whichever is current.
     */
    public CountDownTimer timer;

    /**
     * Handles next, previous and replay taps. Each branch first rebuilds the drawing view,
     * clearing the user's strokes even when the index cannot move; the new view decodes its image
     * in onSizeChanged during layout, after this handler returns, so it sees the index updated
     * below.
     */
    public void Click(View view) {
        if (ready) {
            switch (view.getId()) {
                case R.id.nextId:
                    recreateDrawingView();
                    // Caps index at lastIndex (9), the last valid slot of both resource arrays.
                    if (index < lastIndex) {
                        index++;
                        updateNextButton();
                        updatePrevButton();
                        playSound(context, index);
                        navCount++;
                        // Example: five presses of next from 0 reach index 5 and navCount 5, which
                        // calls showAdThenFinish; a press at index 9 changes neither index nor
                        // navCount.
                        if (navCount == 5) {
                            showAdThenFinish();
                        }
                    }
                    break;
                case R.id.prevId:
                    recreateDrawingView();
                    // Mirrors the next branch, stopping at 0.
                    if (index > 0) {
                        index--;
                        updateNextButton();
                        updatePrevButton();
                        playSound(context, index);
                        navCount++;
                        if (navCount == 5) {
                            showAdThenFinish();
                        }
                    }
                    break;
                // Replay only clears the strokes; no index change and no sound.
                case R.id.playId:
                    recreateDrawingView();
                    break;
            }
        }
    }

    /**
     * Sets the shared paint color from the tapped swatch and shows its name in a toast; any other
     * id changes nothing.
     */
    public void Colored(View view) {
        if (ready) {
            switch (view.getId()) {
                case R.id.black:
                    paint.setColor(getResources().getColor(R.color.black));
                    Toast.makeText(getApplicationContext(), "أسود", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.blue:
                    Toast.makeText(getApplicationContext(), "أزرق", Toast.LENGTH_SHORT).show();
                    paint.setColor(getResources().getColor(R.color.blue));
                    break;
                case R.id.green:
                    Toast.makeText(getApplicationContext(), "أخضر", Toast.LENGTH_SHORT).show();
                    paint.setColor(getResources().getColor(R.color.green));
                    break;
                case R.id.red:
                    Toast.makeText(getApplicationContext(), "أحمر", Toast.LENGTH_SHORT).show();
                    paint.setColor(getResources().getColor(R.color.red));
                    break;
            }
        }
    }

    /**
     * Acts only when interstitialAd exists and its a() returns true; otherwise it returns without
     * finishing. It shows an indeterminate progress dialog unless the activity is finishing, then
     * after 1000 ms dismisses it, calls e() if a() is still true, and finishes the activity.
     */
    public void showAdThenFinish() {
        if (interstitialAd != null && interstitialAd.a()) {
            // Pre-built so finalDialog is non-null even when show is skipped or throws.
            ProgressDialog dialog = new ProgressDialog(EDrawingNumbers.this);
            try {
                if (!isFinishing()) {
                    dialog = ProgressDialog.show(EDrawingNumbers.this, "", "please wait....", true);
                }
            } catch (WindowManager.BadTokenException e) {
                // Finishing here does not remove the delayed task posted below, which still runs.
                finish();
            }
            final ProgressDialog finalDialog = dialog;
            android.os.Handler handler = new android.os.Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (!isFinishing()) {
                            finalDialog.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        finish();
                    }
                    if (interstitialAd.a())
                        interstitialAd.e();
                    finish();
                }
            }, 1000);
        }
    }

    /**
     * Releases any previous player before creating one for soundResIds[index], so only one sound
     * plays and the old player's resources are freed. MediaPlayer.create returns null when it
     * cannot prepare the resource, making start throw NullPointerException, which ends the
     * activity; an IllegalStateException is ignored. Returns the new player, or null after a
     * failed create.
     */
    public MediaPlayer playSound(Context context, int index) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = MediaPlayer.create(context, soundResIds[index]);
            mediaPlayer.start();
        } catch (NullPointerException npe) {
            finish();
        } catch (IllegalStateException ise) {
        }
        return mediaPlayer;
    }

    public void back(View view) {
        if (ready)
            finish();
    }

    /**
     * Replaces drawingView with a fresh one at the same child position and with the same layout
     * params, dropping all strokes; the new view decodes imageResIds[index] when sized. Clearing
     * the old view's bitmap references before System.gc lets those bitmaps be collected. Needs
     * parentLayout, drawingView and layoutParams from start-up, which ready guards.
     */
    public final void recreateDrawingView() {
        int indexInLayout = parentLayout.indexOfChild(drawingView);
        drawingView.sourceBitmap = null;
        drawingView.drawBitmap = null;
        System.gc();
        drawingView = null;
        parentLayout.removeViewAt(indexInLayout);
        drawingView = new DrawingView(EDrawingNumbers.this);
        drawingView.setLayoutParams(layoutParams);
        parentLayout.addView(drawingView, indexInLayout);
    }

    /**
     * Dims and disables next at lastIndex; called after each index change and at start-up.
     */
    public final void updateNextButton() {
        if (index == lastIndex) {
            nextButton.setAlpha(0.5f);
            nextButton.setClickable(false);
        } else {
            nextButton.setAlpha(1.0f);
            nextButton.setClickable(true);
        }
    }

    /**
     * Dims and disables previous at index 0, the counterpart of updateNextButton.
     */
    public final void updatePrevButton() {
        if (index == 0) {
            prevButton.setAlpha(0.5f);
            prevButton.setClickable(false);
        } else {
            prevButton.setAlpha(1.0f);
            prevButton.setClickable(true);
        }
    }

    /**
     * The back key does nothing until ready, so it cannot leave during start-up.
     */
    public void onBackPressed() {
        if (ready)
            finish();
    }

    /**
     * Sets the layout and ad objects, then defers the drawing view, paint, buttons and first sound
     * to a one-second CountDownTimer whose onFinish ends by setting ready.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taw_drawing);
        adView = (AdView) findViewById(R.id.adView);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.c("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        lastIndex = 9;
        // Only onFinish does work; onTick is empty.
        timer = new CountDownTimer(1000, 1) {
            public void onFinish() {
                // context is only assigned here; playSound and Click use it afterwards.
                context = EDrawingNumbers.this;
                // Replaces the InterstitialAd made in onCreate with a new one given the same c()
                // argument.
                interstitialAd = new InterstitialAd(context);
                interstitialAd.c("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
                index = 0; // start from Zero
                nextButton = (Button) findViewById(R.id.nextId);
                prevButton = (Button) findViewById(R.id.prevId);
                placeholderView = findViewById(R.id.drawingViewId);
                // Swaps the placeholder for a DrawingView at the same child index with its params;
                // a missing placeholder or a NullPointerException finishes the activity, but the
                // steps below still run.
                try {
                    if (placeholderView != null) {
                        layoutParams = ((RelativeLayout.LayoutParams) placeholderView.getLayoutParams());
                        drawingView = new DrawingView(EDrawingNumbers.this);
                        drawingView.setLayoutParams(layoutParams);
                        parentLayout = (ViewGroup) placeholderView.getParent();
                        int indexInLayout = parentLayout.indexOfChild(placeholderView);
                        parentLayout.removeView(placeholderView);
                        parentLayout.addView(drawingView, indexInLayout);
                    } else
                        finish();
                } catch (NullPointerException npe) {
                    finish();
                }
                // Round joins and caps with a 30 px width give thick smooth lines; DrawingView
                // reads this paint on every draw.
                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setColor(getResources().getColor(R.color.black));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(30);
                updatePrevButton();
                updateNextButton();
                playSound(context, index);
                // Set only after paint, buttons and drawingView exist.
                ready = true;
                // Reassigned so onDestroy cancels the ActivityTimer instead of the finished
                // start-up timer.
                timer = new ActivityTimer(EDrawingNumbers.this, 2000, 1);
                timer.start();
            }

            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    /**
     * Cancels whichever timer is current, so destroying within the first second stops the start-up
     * onFinish from running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adView.a();
        timer.cancel();
    }

    /**
     * Releasing the player stops playback when the screen loses the foreground; the next move
     * creates a new one.
     */
    public void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onPause();
    }

    /**
     * Draws the current image scaled into drawBitmap and lets the user paint over it: a stroke
     * grows in strokePath while the finger moves and is drawn into drawBitmap through bufferCanvas
     * on release, so finished strokes stay until the view is replaced.
     */
    public class DrawingView extends View {
        public Paint strokePaint;
        /**
         * Circle marking the finger, outlined with strokePaint while moving.
         */
        public Path cursorPath;
        public Canvas bufferCanvas;
        /**
         * drawBitmap is view-sized and holds the image plus committed strokes; sourceBitmap is the
         * decoded image.
         */
        public Bitmap drawBitmap, sourceBitmap;
        public Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
        public Path strokePath;
        /**
         * Last accepted touch point, used as the control point of the next curve segment.
         */
        public float lastX, lastY;

        /**
         * strokePaint is a thin black 4 px outline used only for the cursor circle; strokes use
         * the outer paint.
         */
        public DrawingView(Context context) {
            super(context);
            strokePaint = new Paint();
            strokePath = new Path();
            cursorPath = new Path();
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(Color.BLACK);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeJoin(Paint.Join.MITER);
            strokePaint.setStrokeWidth(4f);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Layers: committed bitmap, then the live stroke in the outer paint, then the cursor.
            // drawBitmap is only set in onSizeChanged, so drawing relies on sizing first.
            canvas.drawBitmap(drawBitmap, 0, 0, bitmapPaint);
            canvas.drawPath(strokePath, paint);
            canvas.drawPath(cursorPath, strokePaint);
        }

        @Override
        public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            super.onSizeChanged(width, height, oldWidth, oldHeight);
            try {
                drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                sourceBitmap = BitmapFactory.decodeResource(getResources(), imageResIds[index]);
                bufferCanvas = new Canvas(drawBitmap);
                Rect src = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
                Rect dst = new Rect(0, 0, bufferCanvas.getWidth(), bufferCanvas.getHeight());
                bufferCanvas.drawBitmap(sourceBitmap, src, dst, bitmapPaint);
            } catch (IllegalArgumentException iae) {
                finish();
            } catch (NullPointerException npe) {
                finish();
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new gesture starts a fresh live path at the touch point.
                    strokePath.reset();
                    strokePath.moveTo(x, y);
                    lastX = x;
                    lastY = y;
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(x - lastX);
                    float dy = Math.abs(y - lastY);
                    // Moves under 4 px on both axes are skipped without updating lastX/lastY, so
                    // jitter adds up until it crosses the threshold. Example: from (100,100), a
                    // move to (102,103) is ignored; a move to (106,103) adds a curve controlled by
                    // (100,100) ending at the midpoint (103,101.5).
                    if (dx >= 4 || dy >= 4) {
                        strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                        lastX = x;
                        lastY = y;
                        cursorPath.reset();
                        cursorPath.addCircle(lastX, lastY, 30, Path.Direction.CW);
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    // Ends the stroke at the last accepted point, draws it into drawBitmap with
                    // the current paint, then clears the live path and cursor.
                    strokePath.lineTo(lastX, lastY);
                    cursorPath.reset();
                    bufferCanvas.drawPath(strokePath, paint);
                    strokePath.reset();
                    invalidate();
                    break;
            }
            return true;
        }
    }
}
