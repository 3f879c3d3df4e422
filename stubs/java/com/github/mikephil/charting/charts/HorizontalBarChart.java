// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 2.x API, not served by any registry
// here), written from the app's calls. A View that draws its BarData as horizontal bars: one row per
// label, the label on the left, the bar growing rightwards over the left axis range, the formatted
// value after the bar; the description and (when enabled) the legend at the bottom.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * A plain View that takes no touch, unlike the library's chart, which by default highlights, drags
 * and zooms on touch.
 */
public class HorizontalBarChart extends View {

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String description = "";
    private BarData data;
    /** Share of each bar's length drawn, 0..1; animateY runs it up to 1. */
    private float phase = 1f;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /** Grows the bars from nothing to full length over durationMillis. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        BarDataSet set = data.getDataSet();
        List<String> labels = data.getXVals();
        List<BarEntry> entries = set.getEntries();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);

        // bottom strip for the description and the legend
        float bottom = getHeight() - getPaddingBottom() - textSize * 1.5f;
        float top = getPaddingTop();
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float labelWidth = 0;
        for (String label : labels) {
            labelWidth = Math.max(labelWidth, paint.measureText(label));
        }
        float barLeft = left + Math.min(labelWidth + textSize / 2, (right - left) / 2);
        float valueWidth = paint.measureText("100.0 %") + textSize / 2;
        float barRight = right - valueWidth;

        // range of the axis the bars depend on; an unset end comes from the data
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
        float dataMax = 0;
        for (BarEntry entry : entries) {
            dataMax = Math.max(dataMax, entry.getVal());
        }
        float min = Float.isNaN(axis.getAxisMinValue()) ? 0 : axis.getAxisMinValue();
        // An unset maximum is the largest value itself; the library leaves some room above it by
        // default.
        float max = Float.isNaN(axis.getAxisMaxValue()) ? dataMax : axis.getAxisMaxValue();
        float range = max > min ? max - min : 1;

        int rows = Math.max(labels.size(), 1);
        float rowHeight = (bottom - top) / rows;
        float barHeight = rowHeight * (1 - set.getBarSpacePercent() / 100f);
        for (int i = 0; i < labels.size(); i++) {
            float centerY = top + rowHeight * (i + 0.5f);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(labels.get(i), left, centerY + textSize / 3, paint);
        }
        for (int i = 0; i < entries.size(); i++) {
            BarEntry entry = entries.get(i);
            float centerY = top + rowHeight * (entry.getXIndex() + 0.5f);
            float share = Math.max(0, Math.min(1, (entry.getVal() - min) / range)) * phase;
            float end = barLeft + (barRight - barLeft) * share;
            paint.setColor(set.getColor(i));
            canvas.drawRect(barLeft, centerY - barHeight / 2, end, centerY + barHeight / 2, paint);
            // With no formatter the raw float text is drawn; the library falls back to a default
            // formatter that rounds.
            String value = data.getValueFormatter() != null
                    ? data.getValueFormatter().getFormattedValue(entry.getVal())
                    : String.valueOf(entry.getVal());
            paint.setColor(Color.DKGRAY);
            canvas.drawText(value, end + textSize / 4, centerY + textSize / 3, paint);
        }

        float textY = getHeight() - getPaddingBottom() - textSize / 3;
        if (legend.isEnabled()) {
            paint.setColor(set.getColor(0));
            canvas.drawRect(left, textY - textSize * 0.8f, left + textSize * 0.8f, textY, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(String.valueOf(set.getLabel()), left + textSize, textY, paint);
        }
        if (description != null && !description.isEmpty()) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(description, right - paint.measureText(description), textY, paint);
        }
    }
}
