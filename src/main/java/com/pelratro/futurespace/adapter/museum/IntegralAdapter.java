/*
 * Lists IntegralInfo records in a RecyclerView, each row showing a description, an integral value
 * and a date string. The last row hides its divider, and every other row shows it.
 */
package com.pelratro.futurespace.adapter.museum;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.museum.IntegralInfo;

import java.util.List;

public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.IntegralViewHolder> {

    private Context mContext;
    private List<IntegralInfo> mIntegralInfos;

    public IntegralAdapter(Context context, List<IntegralInfo> integralInfos){
        mContext = context;
        mIntegralInfos = integralInfos;
    }
    @NonNull
    @Override
    public IntegralViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IntegralViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral,null));
    }

    @Override
    public void onBindViewHolder(@NonNull IntegralViewHolder holder, int position) {
        holder.desc.setText(mIntegralInfos.get(position).getDesc());
        holder.integral.setText(mIntegralInfos.get(position).getIntegral());
        holder.time.setText(mIntegralInfos.get(position).getDateStr());
        // Visibility is set in both branches because holders are recycled, and a holder that last
        // showed the final row would otherwise keep its hidden divider. With 5 items, only
        // position 4 hides it.
        if (position == mIntegralInfos.size()-1){
            // INVISIBLE keeps the space the divider takes up in the row's layout.
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mIntegralInfos.size();
    }

    /**
     * Looks up the four views once per holder; the divider is a TextView.
     */
    class IntegralViewHolder extends RecyclerView.ViewHolder{

        TextView desc;
        TextView time;
        TextView integral;
        TextView divider;

        public IntegralViewHolder(@NonNull View itemView) {
            super(itemView);
            desc = (TextView)itemView.findViewById(R.id.integral_desc);
            time = (TextView)itemView.findViewById(R.id.integral_time);
            integral = (TextView)itemView.findViewById(R.id.integral_number);
            divider = (TextView)itemView.findViewById(R.id.integral_divider);
        }
    }

}
