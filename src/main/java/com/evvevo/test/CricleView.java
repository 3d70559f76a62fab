/*
 * Draws a circular score gauge: a faint full ring, a gradient arc whose sweep grows with a 0–10
 * score, the score in bold at the centre and a line name beneath it. setScore picks the label and
 * colours and requests a redraw, onLayout builds the ring rectangle from the view size, and onDraw
 * needs that rectangle before it can paint from the shared fields.
 */
package com.evvevo.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CricleView extends View {
    //底部圆弧与文字
    private Paint mPaint;
    //得分圆弧
    private Paint mCriclePaint;

    private final String textColor = "#FFFFFF";

    //外  淡灰色 圆圈颜色
    private final String outCricleColor = "#88555555";

    //生命线最深色
    private final String lifeLineColorTwo = "#FD005A";

    //生命线最浅色
    private final String lifeLineColor = "#FF2E9D";

    //智慧线最深色
    private final String wisdomLineColor = "#B602F9";

    //智慧线最浅色
    private final String wisdomLineColorTwo = "#C802F9";

    //感情线最深色
    private final String heartLineColor = "#02F0F9";

    //感情线最浅色
    private final String heartLineColorTwo = "#02F9B6";

    //得分字体大小
    private final int textMaxSize = 50;
    //下方字体大小
    private final int textMinSize = 30;

    //圆圈线宽
    private final int cricleLineW = 20;
    //外部圆圈线宽
    private final int outCricleLineW = 20;

    //边距
    private final int edgeDistance = 25;


    //中心X
    private int centerX;
    //中心Y
    private int centerY;

    //绘制区域
    private RectF cricleRectF;

    //圆弧显示文字
    private String typeString = "Wisdom Line";
    //显示的得分
    private String score = "9.1";

    /**
     * Numeric form of score; setScore keeps it in step with score, and onDraw uses it for the arc
     * sweep.
     */
    private float scoreF = 9.1f;

    private String type;


    //圆弧颜色最浅色
    private String cricleColor = lifeLineColor;
    //圆弧颜色最深色
    private String cricleColorTwo = lifeLineColorTwo;



    //View宽度
    private int viewWidth;

    //View高度
    private int viewHeight;






    public CricleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Float.parseFloat throws NumberFormatException for a non-numeric score, after score and type
     * are already assigned. Type "1" selects life, "2" selects wisdom, and any other value, null
     * included, falls to heart, because equals is called on the literal.
     */
    public void setScore(String s,String t){
        // type 1是生命线，2是智慧线，其余是感情线
        this.score = s;
        this.type = t;
        this.scoreF = Float.parseFloat(score);
        if ("1".equals(type)){
            typeString = "Life Line";
            cricleColor = lifeLineColor;
            cricleColorTwo = lifeLineColorTwo;
        }else if ("2".equals(type)){
            typeString = "Wisdom Line";
            cricleColor = wisdomLineColor;
            cricleColorTwo = wisdomLineColorTwo;
        }else {
            typeString = "Heart Line";
            cricleColor = heartLineColor;
            cricleColorTwo = heartLineColorTwo;
        }
        invalidate();
    }

    /**
     * Both paints share round caps and a 20 px width; onDraw sets style, colour and shader on each
     * draw because mPaint is reused for the ring and both texts.
     */
    private void init(){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(cricleLineW);

        mCriclePaint = new Paint();
        mCriclePaint.setAntiAlias(true);
        mCriclePaint.setStrokeCap(Paint.Cap.ROUND);
        mCriclePaint.setStrokeWidth(cricleLineW);
    }






    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.STROKE);
        //绘制底部圆弧
        mPaint.setColor(Color.parseColor(outCricleColor));
        // On the Android canvas 90 degrees is the bottom of the circle, so both arcs start at the
        // bottom and sweep clockwise.
        canvas.drawArc(cricleRectF,90,360,false,mPaint);



        //绘制得分圆弧
        mCriclePaint.setStyle(Paint.Style.STROKE);
        // The gradient runs from the top of the view (first colour) to the bottom (second colour).
        // It is rebuilt on each draw so that colours chosen by setScore take effect.
        LinearGradient linearGradient = new LinearGradient(0,0,0,viewHeight, new int[]{Color.parseColor(cricleColor), Color.parseColor(cricleColorTwo)}, null, Shader.TileMode.CLAMP);
        mCriclePaint.setShader(linearGradient);
        // The sweep is 36 degrees per point, so a score of 0–10 maps to 0–360; 9.1 gives 327.6
        // degrees.
        canvas.drawArc(cricleRectF,90,36 * scoreF,false,mCriclePaint);



        //先画上面字 再画下面字
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor(textColor));
        mPaint.setTextSize(textMaxSize);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        float textWidth = getTextWidth(mPaint,score);
        // The baseline sits on centerY, and the start is shifted left by half the measured width
        // so the text is centred horizontally.
        canvas.drawText(score,centerX - textWidth/2,centerY,mPaint);

        //设置字体
        mPaint.setTextSize(textMinSize);
        mPaint.setTypeface(Typeface.DEFAULT);
        float textHeight = getTextHight(mPaint,typeString);
        float textWidthTwo = getTextWidth(mPaint,typeString);
        // The baseline is 1.5 label heights below the centre; a glyph-bound height of 22 px puts
        // it 33 px under the score.
        canvas.drawText(typeString,centerX - textWidthTwo/2,centerY + textHeight + textHeight/2,mPaint);


    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {

            //获取View宽高度
            viewWidth = getWidth();
            viewHeight = getHeight();

            //圆心坐标
            this.centerX = viewWidth/2;
            this.centerY = viewHeight/2;

            // The rectangle is inset 25 px on each side, and the 20 px stroke reaches 10 px beyond
            // it. A 300×300 view gives 25..275 around (150,150); a view that is not square gives
            // an oval.
            cricleRectF = new RectF(edgeDistance,edgeDistance,viewWidth - edgeDistance,viewHeight - edgeDistance);
        }
        super.onLayout(changed, left, top, right, bottom);
    }


    //获取文本高度
    public static float getTextHight(Paint paint, String str) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return (float) rect.height();
    }

    //获取文本宽度
    public static float getTextWidth(Paint paint, String str) {
        return paint.measureText(str);
    }


}
