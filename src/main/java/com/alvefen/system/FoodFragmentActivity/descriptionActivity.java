/*
 * Shows a nutrient's name and a line chart built from four whole numbers passed as intent extras:
 * EAR, RDA, UL and the user's intake (sheru). onCreate inflates the layout, wires the back area,
 * parses the extras and calls drawChart. drawChart finds the chart view itself, so it must run
 * after setContentView. It derives a spread sigma from the EAR–RDA gap, draws two half bell curves
 * across a computed x range, then adds four vertical marker segments and a hand-built legend.
 */
package com.alvefen.system.FoodFragmentActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.food.DescriptionFinishListener;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.alvefen.system.R;

import java.util.ArrayList;
import java.util.List;

public class descriptionActivity extends AppCompatActivity {
    public TextView nameText;
    public TextView infoText;
    public LineChart lineChart;
    public RelativeLayout backLayout;

    /**
     * RDA must be greater than EAR so that sigma is positive, because every curve and marker
     * height divides by sigma.
     */
    public final void drawChart(int EAR, int RDA, int UL, int sheru){
            lineChart=(LineChart)findViewById(R.id.lineChart);
            // The EAR–RDA gap is taken as 1.652 sigma, for example EAR 800 and RDA 1000 give sigma
            // = 200 / 1.652 ≈ 121.07.
            Double sigma=(RDA-EAR)/1.652;
            // The left edge sits 0.674 sigma below EAR and is truncated, so 800 − 81.6 = 718.4
            // gives x1 = 718.
            int x1=(int)(EAR-0.674*sigma);
            // Algebraically this is x1 + (UL − RDA) + 4.652 sigma, so the range runs past UL; with
            // UL 3000 the example gives 718 + 2000 + 563.2, so x2 = 3281.
            int x2=(int)(((UL-RDA)/sigma+4.652)*sigma+x1);
            List<Entry> earEntries=new ArrayList<Entry>();
            for(int i=x1;i<x2;i++){
            // Math.pow(2*Math.PI, 0) is 1, so part1 is just 1/sigma, which is the peak height of each
            // curve.
            double part1 = 1/(sigma*Math.pow(2*Math.PI, 0));
            // Bell term centred on x1, so this curve peaks at the left edge and falls to about
            // 0.61 of the peak at x1 + sigma.
            double part2 = Math.pow(Math.E, -(Math.pow(i-x1, 2)/(2*Math.pow(sigma, 2))));
            earEntries.add(new Entry(i, (float)(part1*part2)));//实体加入
        }
        List<Entry> rdaEntries=new ArrayList<Entry>();
        for(int i=x1;i<x2;i++){
            double part1 = 1/(sigma*Math.pow(2*Math.PI, 0));
            // Mirror of the first curve: it is centred on x2 and rises toward the right edge,
            // which the loop bound excludes.
            double part2 = Math.pow(Math.E, -(Math.pow(i-x2, 2)/(2*Math.pow(sigma, 2))));
            rdaEntries.add(new Entry(i, (float)(part1*part2)));//实体加入
        }
        LineDataSet rdadateset=new LineDataSet(rdaEntries,"");
        rdadateset.setColor(getResources().getColor(R.color.gray1));
        rdadateset.setLineWidth(3f);//粗细
        rdadateset.setDrawValues(false);
        rdadateset.setDrawCircles(false);//设置是否绘制圆点

        LineDataSet dateset=new LineDataSet(earEntries,"");//使用实体列表生成dataset
        dateset.setColor(getResources().getColor(R.color.gray1));//颜色
        dateset.setLineWidth(3f);//粗细
        dateset.setDrawValues(false);
        dateset.setDrawCircles(false);//设置是否绘制圆点
        XAxis xa=lineChart.getXAxis();//获取克小希

        xa.setPosition(XAxis.XAxisPosition.BOTTOM);
        xa.setDrawGridLines(false);//网格线

        // Each marker is a two-point vertical segment from y 0 up to a fixed height at its x, with
        // circles and values drawn at both ends.
        List<Entry> grayEntries=new ArrayList<Entry>();
        grayEntries.add(new Entry(EAR,0));
        double part1 = 1/(sigma*Math.pow(2*Math.PI, 0));
        // EAR − x1 is about 0.674 sigma, so this is about 0.797 of the peak, or roughly 0.0066
        // when sigma is 121.07.
        double part2 = Math.pow(Math.E, -(Math.pow(EAR-x1, 2)/(2*Math.pow(sigma, 2))));
        grayEntries.add(new Entry(EAR,(float)(part1*part2)));//实体加入
        LineDataSet greay1dateset=new LineDataSet(grayEntries,"");
        greay1dateset.setColor(getResources().getColor(R.color.gray2));//颜色
        greay1dateset.setLineWidth(2f);//粗细
        greay1dateset.setDrawValues(true);//设置是否绘制数值
        greay1dateset.setDrawCircles(true);
        greay1dateset.setCircleColor(getResources().getColor(R.color.gray2));
        List<Entry> greyEntries=new ArrayList<Entry>();
        greyEntries.add(new Entry(RDA,0));
        // part2 again uses EAR − x1, so the RDA, UL and intake markers end at the same height as
        // the EAR marker.
        part2 = Math.pow(Math.E, -(Math.pow(EAR-x1, 2)/(2*Math.pow(sigma, 2))));
        greyEntries.add(new Entry(RDA,(float)(part1*part2)));//实体加入
        LineDataSet greydateset=new LineDataSet(greyEntries,"");
        greydateset.setColor(getResources().getColor(R.color.gray1));//颜色
        greydateset.setLineWidth(2f);//粗细
        greydateset.setDrawValues(true);
        greydateset.setDrawCircles(true);
        greydateset.setCircleColor(getResources().getColor(R.color.gray1));
        List<Entry> llyEntries=new ArrayList<Entry>();
        llyEntries.add(new Entry(UL,0));
        part2 = Math.pow(Math.E, -(Math.pow(EAR-x1, 2)/(2*Math.pow(sigma, 2))));
        llyEntries.add(new Entry(UL,(float)(part1*part2)));//实体加入
        LineDataSet llydateset=new LineDataSet(llyEntries,"");
        llydateset.setColor(getResources().getColor(R.color.red));//颜色
        llydateset.setLineWidth(2f);//粗细
        llydateset.setDrawValues(true);
        llydateset.setDrawCircles(true);
        llydateset.setCircleColor(getResources().getColor(R.color.red));
        List<Entry> purpleEntries=new ArrayList<Entry>();
        purpleEntries.add(new Entry(sheru,0));
        part2 = Math.pow(Math.E, -(Math.pow(EAR-x1, 2)/(2*Math.pow(sigma, 2))));
        purpleEntries.add(new Entry(sheru,(float)(part1*part2)));//实体加入
        LineDataSet purpledateset=new LineDataSet(purpleEntries,"");
        purpledateset.setColor(getResources().getColor(R.color.light_purple));//颜色
        purpledateset.setLineWidth(2f);//粗细
        purpledateset.setDrawValues(true);
        purpledateset.setDrawCircles(true);
        purpledateset.setCircleColor(getResources().getColor(R.color.light_purple));
        Legend legend=lineChart.getLegend();
        // setCustom replaces the generated legend with these four entries, so the two curves get
        // no legend item; 5 is the form size and 9 the form line width.
        List<LegendEntry> lL=new ArrayList<LegendEntry>();
        lL.add(new LegendEntry("EAR", Legend.LegendForm.CIRCLE,5,9,null, getResources().getColor(R.color.gray2)));
        lL.add(new LegendEntry("RDA",Legend.LegendForm.CIRCLE,5,9,null, getResources().getColor(R.color.gray1)));
        lL.add(new LegendEntry("UL",Legend.LegendForm.CIRCLE,5,9,null,getResources().getColor(R.color.red)));
        lL.add(new LegendEntry("我的摄入", Legend.LegendForm.CIRCLE,5,9,null,getResources().getColor(R.color.light_purple)));
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setXEntrySpace(40f);
        legend.setCustom(lL);
        // The EAR curve seeds the LineData and the other sets follow it in this order, which is
        // the order they are drawn in.
        ILineDataSet[] is=new ILineDataSet[1];
        is[0]=dateset;
        LineData  data1 = new LineData(is);
        data1.addDataSet(rdadateset);
        data1.addDataSet(greay1dateset);
        data1.addDataSet(greydateset);
        data1.addDataSet(llydateset);
        data1.addDataSet(purpledateset);
        lineChart.setData(data1);
        lineChart.invalidate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        nameText=(TextView)findViewById(R.id.nameText);
        infoText=(TextView)findViewById(R.id.infoText);
        backLayout=(RelativeLayout)findViewById(R.id.finishLayout);
        backLayout.setOnClickListener(new DescriptionFinishListener(descriptionActivity.this));
        // Each extra arrives as a decimal string and is truncated, so "12.7" becomes 12; a missing
        // extra makes parseDouble throw, so all four must be sent.
        int ear=(int)Double.parseDouble(getIntent().getStringExtra("EAR"));
        int rda=(int)Double.parseDouble(getIntent().getStringExtra("RDA"));
        int uL=(int)Double.parseDouble(getIntent().getStringExtra("UL"));
        int sheru=(int)Double.parseDouble(getIntent().getStringExtra("sheru"));
        nameText.setText(getIntent().getStringExtra("name"));
        drawChart(ear,rda,uL,sheru);
    }

}
