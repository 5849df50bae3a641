/*
 * Draws a temperature slider as a dashed arc on a SurfaceView from a background thread, and turns
 * touch positions into a temperature. Touch events store the finger's y coordinate in angle and
 * report it to MainActivity through setTempFromSlider. The render thread clamps angle, draws a
 * coloured arc for the selected part and a faint arc for the rest, then derives temp and xHover
 * from angle. The static init flag makes the next frame reload the remote's limits and place the
 * slider at the stored temperature. onResumeMySurfaceView must be called before
 * onPauseMySurfaceView, which joins the thread it started.
 */
package com.jaldatix.idealair;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class MySurfaceView extends SurfaceView implements Runnable  {
	
	Thread thread = null;
	SurfaceHolder surfaceHolder;
	volatile boolean running = false;
    /**
     * Static, so it is shared by every instance. UpdateSurfaceView sets it, and the next frame
     * drawn by any instance consumes it.
     */
    static boolean init = true;
    Random random;
	
	int maxTemp = 31;
	int minTemp = 16;
	double xHover =  0;
	/**
	 * Volatile because the render thread writes temp and angle while the UI thread reads and
	 * writes them in onTouchEvent.
	 */
	volatile int temp = myApplication.getTemp(myApplication.getActiveHeatpump());
	volatile float angle = myApplication.getSliderPosition(myApplication.getActiveHeatpump());
    /**
     * Scale factor width / 328, so sizes given for a 328-pixel-wide surface grow with the real
     * width.
     */
    float SCALE;
    float height = Resources.getSystem().getDisplayMetrics().heightPixels;
    float width = Resources.getSystem().getDisplayMetrics().widthPixels;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public MySurfaceView(Context context) {
        super(context);
        init();
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MySurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

    }

    public void UpdateSurfaceView(){
        MySurfaceView.init = true;
    }

    private void init() {
        // In the layout editor no holder or Random is set up.
        if(!isInEditMode()) {
            surfaceHolder = getHolder();
            random = new Random();
        }
    }

    public void onResumeMySurfaceView(){
    	Log.v("IMP", "resume surfaceview");
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    public void onPauseMySurfaceView(){
    	Log.v("IMP", "pause surfaceview");
        boolean retry = true;
        // Clearing running ends the run loop. join then blocks the caller until that loop exits,
        // retrying if the wait is interrupted.
        running = false;
        while(retry) {
            try {
                thread.join();
                retry = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	
    	//check to see if heatpump is powered on
    	if(myApplication.getPowerState(myApplication.getActiveHeatpump()) == 0){
    		
    		if (event.getAction() == MotionEvent.ACTION_DOWN) { 
    			((MainActivity)getContext()).setTempFromSlider(temp, event.getY(), xHover, true);
    		}
    	} else{

            final int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    synchronized (this) { angle = event.getY(); }
                    ((MainActivity) getContext()).setTempFromSlider(temp, event.getY(), xHover, true);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    synchronized (this) { angle = event.getY(); }
                    ((MainActivity) getContext()).setTempFromSlider(temp, event.getY(), xHover, true);
                    break;
                }
                // On release the position is saved for the heat pump, and false is passed as the
                // last argument instead of true. Being the last case, it needs no break.
                case MotionEvent.ACTION_UP: {
                    myApplication.setSliderPosition(angle, myApplication.getActiveHeatpump());
                    ((MainActivity) getContext()).setTempFromSlider(temp, event.getY(), xHover, false);
                }
            }
    	}
    	
    	// Returning true keeps this view receiving the move and up events of the same gesture.
    	return true;
    }

    @Override
    public void run() {
    	
    	// Waits half a second before the first frame.
    	try {
			Thread.sleep(500);
		} catch (Exception e) {
			
		}
         
        while (running) {
            if (surfaceHolder.getSurface().isValid()) {
                Canvas canvas = surfaceHolder.lockCanvas();
                
                if (canvas != null) {
                	
                	Paint paint = new Paint();

                                    paint.setStyle(Paint.Style.FILL_AND_STROKE);        // set the style to be a stroke and fill
                                    paint.setStrokeWidth(3);                            // the border is 3 pixels wide
                                    paint.setAntiAlias(true);            // set anti alias so it smooths
                                    paint.setColor(Color.WHITE);

                                    try {
                                        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
                                    }catch(Exception e){
                                        //skip this frame if drawing fails
                                        continue;
                                    }

                	paint.setStyle(Paint.Style.STROKE);        
                    paint.setStrokeWidth(3);                            
                    int w = canvas.getWidth();
                    int h = canvas.getHeight();

                    //Get the max and min temperatures supported by the remote
                    if(init) {
                        String thisHeatpump = myApplication.getActiveHeatpump();
                        temp = myApplication.getTemp(thisHeatpump);
                        myApplication.getRemote(thisHeatpump);
                        maxTemp = (global_settings.getRemoteMaxTemp(thisHeatpump));
                        minTemp = (global_settings.getRemoteMinTemp(thisHeatpump));
                        // initRange equals range computed below. perPixel is thousandths of a
                        // degree per pixel, and angle is placed at the middle of the band for
                        // temp. For w=328, h=600 and 16 to 31: initRange=90,
                        // perPixel=16000/420=38, and temp 24 gives angle = 510 - 8.5*1000/38 ≈
                        // 286.3.
                        int initRange = (int) ((float) 90*(w / (float) 328));
                        int perPixel = (maxTemp-minTemp + 1)*1000 / (h - (initRange*2));
                        angle = h - initRange - ((temp - minTemp) + 0.5f) * 1000f / perPixel;
                        init = false;
                    }
                    
                    SCALE = w / (float) 328;

                    int padding = (int) (((float)10)*SCALE);
                    int diameter = (int) (((float)45)*SCALE);
                    int line = (int) (((float)15)*SCALE);
                    int startAngle = 90;
                    int range = (int) ((float) 90*SCALE);
                    int rightEdge = (diameter/2) + (int) (50f*SCALE);
                    // 3.14 stands in for pi below. degreePerPixel is the angle covered by one dash
                    // length line on this radius, and it is used to start the faint arc one dash
                    // after the coloured one.
                    double radius = h - padding;

                    double circumference = 2.0 * radius * 3.14;
                    double degreePerPixel = (((float) 360 / circumference) * (line));
                    
                    RectF oval = new RectF();                       // RectF enables us to define an oval
                    
                    // the two set points are opposite corners of the oval
                    oval.set(rightEdge, padding, (h - padding) + rightEdge, h - padding);
                    Path myPath = new Path();
                    
                    // Clamps angle to the range from range to h-range, holding the same monitor
                    // the touch handler uses when writing angle.
                    synchronized (this) {
                    if(angle > (h-range)){
                        angle = h-range;
                    }
                    if(angle < range){
                        angle = range;
                    }
                    }

                    //convert the slider position into the sweep of the coloured arc
    				float arkAngle = 900000 / h * (h - angle) / 10000f;
                    
                    // Sweeps backwards from 135 + arkAngle to 135 degrees.
                    myPath.arcTo(oval, 135 + arkAngle, -1f*arkAngle, false);
                    Paint mPaint = new Paint();
                    mPaint.setColor(myApplication.getColor());
                    mPaint.setStyle(Paint.Style.STROKE);
                    // The gradient runs from the user's colour at the slider's y position to white
                    // at the bottom.
                    mPaint.setShader(new LinearGradient(padding,
                            angle,
                            0,
                            h,
                            myApplication.getColor(),
                            Color.WHITE,
                            Shader.TileMode.MIRROR));
                    mPaint.setStrokeWidth(diameter);
                    mPaint.setPathEffect(new DashPathEffect(new float[] { line, line, line, line }, 0));
                    mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    
                    canvas.drawPath(myPath, mPaint);
                    
                    //faint arc covering the rest of the range
                    Path mygPath = new Path();
                    // Begins one dash past the coloured arc and sweeps forward 90 - arkAngle
                    // degrees, covering the rest of the quarter circle.
                    mygPath.arcTo(oval, 135 + arkAngle + (float) degreePerPixel, startAngle - arkAngle, false);
                    Paint mgPaint = new Paint(); 
                    mgPaint.setARGB(30, 203, 203, 203);
                    mgPaint.setStyle(Paint.Style.STROKE);
                    mgPaint.setStrokeWidth(diameter);
                    mgPaint.setPathEffect(new DashPathEffect(new float[] { line, line, line, line }, 0));
                    mgPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    mgPaint.setFilterBitmap(true);
                    
                    canvas.drawPath(mygPath, mgPaint);
                    
                    // temp is derived after posting, so the value computed here is what the next
                    // touch report sends.
                    surfaceHolder.unlockCanvasAndPost(canvas);

                    // Inverse of the placement in the init block; the first division is done in
                    // integers. For h=600 and angle 286.3: curPos=223.7, 16000/420=38, and
                    // 38*223.7/1000 truncates to 8, giving temp 24. This round-trips with the
                    // placement.
                    int remoteTempRange = maxTemp-minTemp + 1;
                    int heightAvailable = h - (range*2);
                    float curPos = h - (angle+(range));
                    float tempScale = (float) (remoteTempRange*1000 / heightAvailable) * curPos;
		 			int curTemp = (int) (tempScale / 1000f);
                    temp = curTemp + minTemp;
                        
                    // At the top clamp, curPos equals heightAvailable. Then 38*420=15960 gives 15,
                    // so temp is 31, which is maxTemp.
                    if(temp >= maxTemp)
	 					temp = maxTemp;
                    if(temp <= minTemp)
                        temp = minTemp;


                    // Horizontal offset derived from the arc's sweep, passed to MainActivity with
                    // every touch report.
                    double hAngle = Math.toRadians(arkAngle-45);
                    xHover = radius - (line/2 + radius) *  (Math.cos(hAngle));
                }
            }
        }
    }
}
