/*
 * Fills a list with one row per MicroElements entry. Each row shows the name in a TextView and
 * sends a LineView the total as a whole number, its unit, a region code and a ratio. setDataSource
 * swaps in the caller's list and triggers a redraw. getView then checks each total against that
 * entry's EAR, RDA and UL to choose the region and ratio. Rows are recycled through a ViewHolder
 * kept in each row's tag.
 */
package com.alvefen.system.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvefen.system.Dao.MicroElements;
import com.alvefen.system.R;
import com.alvefen.system.View.LineView;

import java.util.ArrayList;
import java.util.List;

public class HangliangAdapter  extends BaseAdapter{

    public LayoutInflater mlayoutInflater;
    /**
     * Starts empty, so getCount is 0 until setDataSource supplies the caller's own list.
     */
    public List<MicroElements> MicroElements = new ArrayList<MicroElements>();
    public Context mContext;           //上下文环境

    public HangliangAdapter(Context context) {
        mContext = context;
        //实例化LayoutInflater
        mlayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return MicroElements.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated and its views looked up once; a recycled convertView already
        // holds its ViewHolder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            //通过LayoutInflater实例化布局
            convertView = mlayoutInflater.inflate(R.layout.health_consultation, null);
            holder.lineView = (LineView)convertView.findViewById(R.id.lineview);
            holder.nameView = ((TextView)convertView.findViewById(R.id.name2));
            convertView.setTag(holder);
        } else {
            //有直接获取ViewHolder
            holder = (ViewHolder) convertView.getTag();
        }

        String name=MicroElements.get(position).getName();
        holder.nameView.setText(name);
        double zongkeshu=MicroElements.get(position).getZongkeshu();
        double EAR=MicroElements.get(position).getEAR();
        double RDA=MicroElements.get(position).getRDA();
        double UL=MicroElements.get(position).getUL();
        String danwei=MicroElements.get(position).getDanwei();
        // The int cast truncates, so a total of 15.7 shows as "15".
        holder.lineView.setHanliang(String.valueOf((int)zongkeshu));
        holder.lineView.setDanwei(danwei);
        // Upper bounds are inclusive and rely on EAR ≤ RDA ≤ UL. With EAR 10, RDA 20 and UL 100, a
        // total of 15 gives region "2" and ratio 15/20 = 0.75, and 150 gives region "4" and ratio
        // 150/(100+40+10) = 1.0. Zero sets only the region.
        if (zongkeshu==0){
            holder.lineView.setQuyu("0");
        }else if (0<zongkeshu&&zongkeshu<=EAR){
            holder.lineView.setQuyu("1");
            holder.lineView.setBizhi(String.valueOf(zongkeshu/EAR));
        }else if (EAR<zongkeshu&&zongkeshu<=RDA){
            holder.lineView.setQuyu("2");
            holder.lineView.setBizhi(String.valueOf(zongkeshu/RDA));
        }
        else if (RDA<zongkeshu&&zongkeshu<=UL){
            holder.lineView.setQuyu("3");
            holder.lineView.setBizhi(String.valueOf(zongkeshu/UL));
        }
        else if (UL<zongkeshu){
            holder.lineView.setQuyu("4");
            holder.lineView.setBizhi(String.valueOf(zongkeshu/(UL+2*RDA+EAR)));
        }

        return convertView; //返回每行
    }
    /**
     * Keeps the list by reference, then asks the attached view to rebuild its rows.
     */
    public void setDataSource(List<MicroElements> microElements){
        this.MicroElements = microElements;
        notifyDataSetChanged();
    }
    /**
     * Caches the two child views of a row so that recycled rows skip findViewById.
     */
    static   class ViewHolder {
        public LineView lineView;
        public TextView nameView;

    }
}
