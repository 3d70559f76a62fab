/*
 * Animates three palm-line curves one point per frame. setData turns "a:b" strings into scaled
 * points. onDraw extends the life curve first, then wisdom, then heart; each frame it redraws
 * finished curves and calls invalidate to schedule the next frame. The draw helpers read and cap
 * the shared per-curve counters and report percentage progress to the listener. When every curve
 * is complete, onDraw reports 100 for all three and stops invalidating.
 */
package com.evvevo.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;
import android.widget.LinearLayout;

import com.gallebex.baselibrary.beans.TestRetBean;

import java.util.ArrayList;
import java.util.List;

public class PalmAnalyseView extends View {

    private Paint paint;

    private Path path;

    private int width;

    private int height;

    private List<PointF> lifeLines;

    private List<PointF> wisdomLines;

    private List<PointF> heartLines;

    private final String lifeLineColor = "#D40359";

    private final String wisdomLineColor = "#AC00F3";

    private final String heartLineColor = "#1EFFDA";

    /**
     * Counts the points of each curve drawn so far; onDraw advances the counters and the draw
     * helpers cap them at the list size.
     */
    private int lifeCount = 0;

    private int wisdomCount = 0;

    private int heartCount = 0;

    private LoadingProgressLinstener linstener;

    /**
     * Progress arrives as 0–100 per line, and several calls can arrive in one frame; in the wisdom
     * phase, drawLife reports wisdom 0 before drawWisdom reports the real figure, so the last call
     * of a frame holds the current value.
     */
    public interface LoadingProgressLinstener{
        void lifeProgress(int progress);
        void wisdomProgress(int progress);
        void heartProgress(int progress);
    }


    /**
     * width and height serve both as the LinearLayout layout params and as the scale for points in
     * setData.
     */
    public PalmAnalyseView(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
        init();
        setLayoutParams(new LinearLayout.LayoutParams(width,height));
    }

    private void init(){
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setData supplies a non-empty life curve, which also keeps
        // lifeLines.size() non-zero for the division in drawLife.
        if (lifeLines == null || lifeLines.size() <= 0){
            return;
        }

        // The counter is drawn before it is incremented, so the first frame draws an empty path; a
        // curve of n points is drawn whole only on the frame that begins the next phase.
        if (lifeCount < lifeLines.size()){
            drawLife(canvas);
            lifeCount += 1;
            invalidate();
        }else {
            drawLife(canvas);
            // An empty wisdom list moves straight to the heart phase, since 0 < 0 is false; the
            // same holds for an empty heart list, which finishes at once.
            if (wisdomCount < wisdomLines.size()){
                drawWisdom(canvas);
                wisdomCount += 1;
                invalidate();
            }else {
                drawWisdom(canvas);
                if (heartCount < heartLines.size()){
                    drawHeart(canvas);
                    heartCount += 1;
                    invalidate();
                }else {
                    drawHeart(canvas);
                    if (linstener != null){
                        linstener.lifeProgress(100);
                        linstener.wisdomProgress(100);
                        linstener.heartProgress(100);
                    }
                }
            }

        }
    }

    private void drawHeart(Canvas canvas) {
        path = new Path();
        paint.setColor(Color.parseColor(heartLineColor));
        if (heartCount >= heartLines.size()){
            heartCount = heartLines.size();
        }
        // The first point opens the path with moveTo and each later point adds a straight segment,
        // so fewer than two points draw no visible line.
        for (int i = 0; i < heartCount;i++){
            if (i == 0){
                path.moveTo(heartLines.get(i).x,heartLines.get(i).y);
            }else {
                path.lineTo(heartLines.get(i).x,heartLines.get(i).y);
            }
        }
        // Progress uses integer division, so 7 of 20 points reports 35.
        if (linstener != null){
            linstener.lifeProgress(100);
            linstener.wisdomProgress(100);
            // An empty curve counts as complete.
            linstener.heartProgress(heartLines.isEmpty() ? 100 : heartCount * 100 / heartLines.size());
        }
        canvas.drawPath(path,paint);
    }

    private void drawWisdom(Canvas canvas) {
        path = new Path();
        paint.setColor(Color.parseColor(wisdomLineColor));
        if (wisdomCount >= wisdomLines.size()){
            wisdomCount = wisdomLines.size();
        }
        for (int i = 0; i < wisdomCount;i++){
            if (i == 0){
                path.moveTo(wisdomLines.get(i).x,wisdomLines.get(i).y);
            }else {
                path.lineTo(wisdomLines.get(i).x,wisdomLines.get(i).y);
            }
        }
        if (linstener != null){
            linstener.lifeProgress(100);
            linstener.wisdomProgress(wisdomLines.isEmpty() ? 100 : wisdomCount * 100 / wisdomLines.size());
            linstener.heartProgress(0);
        }
        canvas.drawPath(path,paint);
    }

    private void drawLife(Canvas canvas) {
        path = new Path();
        paint.setColor(Color.parseColor(lifeLineColor));
        if (lifeCount >= lifeLines.size()){
            lifeCount = lifeLines.size();
        }
        for (int i = 0; i < lifeCount;i++){
            if (i == 0){
                path.moveTo(lifeLines.get(i).x,lifeLines.get(i).y);
            }else {
                path.lineTo(lifeLines.get(i).x,lifeLines.get(i).y);
            }
        }
        if (linstener != null){
            // Relies on onDraw having checked that the life list is not empty.
            linstener.lifeProgress(lifeCount * 100 / lifeLines.size());
            linstener.wisdomProgress(0);
            linstener.heartProgress(0);
        }
        canvas.drawPath(path,paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Each entry is split on ':'. The second part scales to x by width / minX and the first part
     * to y by height / maxY; with width 600 and minX 300, a second part of 150 gives x = 300. A
     * part that is not an integer throws NumberFormatException, and an entry without a colon
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setData(TestRetBean retBean, int minX, int maxY, LoadingProgressLinstener linstener){
        // Without a life curve nothing is drawn; a missing wisdom or heart curve is left empty.
        if (retBean == null || retBean.getData() == null || retBean.getData().getLifeCurve() == null){
            return;
        }
        //minX 最小x,maxY最大y
        this.linstener = linstener;
        // New lists replace any earlier data, while the draw counters keep their values.
        lifeLines = new ArrayList<>();
        wisdomLines = new ArrayList<>();
        heartLines = new ArrayList<>();
        for (int i = 0;i < retBean.getData().getLifeCurve().length;i++){
            String str = retBean.getData().getLifeCurve()[i];
            String[] strs = str.split(":");
            float x = width * Integer.parseInt(strs[1]) /(minX * 1.0f);
            float y = height * Integer.parseInt(strs[0]) /(maxY * 1.0f);
            PointF pointF = new PointF(x,y);
            lifeLines.add(pointF);
        }

        for (int i = 0;retBean.getData().getWisdomCurve() != null && i < retBean.getData().getWisdomCurve().length;i++){
            String str = retBean.getData().getWisdomCurve()[i];
            String[] strs = str.split(":");
            float x = width * Integer.parseInt(strs[1]) /(minX * 1.0f);
            float y = height * Integer.parseInt(strs[0]) /(maxY * 1.0f);
            PointF pointF = new PointF(x,y);
            wisdomLines.add(pointF);
        }

        for (int i = 0;retBean.getData().getHeartCurve() != null && i < retBean.getData().getHeartCurve().length;i++){
            String str = retBean.getData().getHeartCurve()[i];
            String[] strs = str.split(":");
            float x = width * Integer.parseInt(strs[1]) /(minX * 1.0f);
            float y = height * Integer.parseInt(strs[0]) /(maxY * 1.0f);
            PointF pointF = new PointF(x,y);
            heartLines.add(pointF);
        }
        // Starts the frame chain; onDraw keeps invalidating until all three curves are complete.
        invalidate();
    }
}
