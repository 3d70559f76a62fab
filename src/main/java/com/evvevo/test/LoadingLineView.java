/*
 * Draws a segmented progress bar: a stroked border holding up to 40 filled blocks, one for each
 * 2.5 percent. onLayout derives the border and block geometry from the view size, setLoading
 * stores a percentage and requests a redraw, and onDraw fills the blocks from left to right using
 * that shared geometry.
 */
package com.evvevo.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class LoadingLineView extends View {


    private Paint mPaint;

    //进度条颜色
    private final String loadingLineColor = "#FFFFFF";

    //总共块数
    private final int  itemTotal = 40;




    private float itemLength;



    //绘制进度最大值

    private int maxLeftX;

    private int maxTopY;

    private int maxRightX;

    private int maxBottomY;

    //绘制进度初始坐标
    private float startMinLeftX;

    private float startMinTopY;

    //View宽度
    private int viewWidth;

    //View高度
    private int viewHeigth;


    private int itemHeight;

    private int loading = 0;


    public LoadingLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor(loadingLineColor));
        mPaint.setStrokeWidth(lineWide);
        mPaint.setAntiAlias(true);
    }




    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the block cursor back to 7 px (2 + 2 + 3) on every draw, because the loop below
        // advances it; otherwise the blocks would start where the previous frame ended.
        startMinLeftX = maxLeftX + space + lineWide;
        mPaint.setStyle(Paint.Style.STROKE);
        //绘制边框
        canvas.drawRect(new Rect(maxLeftX,maxTopY,maxRightX,maxBottomY),mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        //计算绘制多少格子
        int numtotal = loading * itemTotal / 100;
        for (int i=1;i<=numtotal;i++){
            //绘制当前格子
            canvas.drawRect(new RectF(startMinLeftX,startMinTopY,startMinLeftX + itemLength,startMinTopY + itemHeight), mPaint);
            startMinLeftX = startMinLeftX + itemLength + space;
        }


    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            //获取View宽高度
            viewWidth = getWidth();
            viewHeigth = getHeight();

            //绘制区域最大值
            this.maxLeftX = space;
            this.maxTopY = space;
            this.maxRightX = viewWidth - space;
            this.maxBottomY = viewHeigth - space;

            //初始坐标
            startMinLeftX = space + space + lineWide;
            startMinTopY = space + space + lineWide;


            //绘制块的高度 = viewHeigth - 上下边距 - 上下间隔 - 上下边框宽度
            //绘制块的宽度 = (viewWidth - 格子间距 * 格子个数 - 边距与间隔 - 边框宽度)/ 格子个数
            itemHeight = viewHeigth - space * 2 - space * 2 - lineWide * 2;
            // Splits the width left after gaps, margins and borders evenly; a 492 px view gives
            // (492 − 82 − 4 − 6) / 40 = 10 px per block.
            itemLength = (viewWidth - (itemTotal * space + space) - space * 2 - lineWide * 2)/(itemTotal*1.0f);


        }
        super.onLayout(changed, left, top, right, bottom);
    }


    //间隔
    private final int space = 2;

    //边框宽度
    private final int lineWide = 3;

    /**
     * Takes a percentage, where 100 fills the whole bar; the new block count appears on the next
     * draw.
     */
    public void setLoading(int loading){
        this.loading = loading;
        invalidate();
    }

}
