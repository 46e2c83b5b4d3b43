/*
 * Drives the channel-editing adapters directly under Robolectric, with no activity around them.
 * The tests build plain ChannelInfo lists from names, create and bind rows by hand, then read the
 * same lists back after drags and clicks. They check four things: which positions a drag may swap,
 * how the delete icon and a tap on another channel move entries between the two shared lists, that
 * a delete after a drag acts on the channel its row shows, and that rebinding a checkbox row keeps
 * the stored selection.
 */
package com.pelratro.futurespace.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.ChannelInfo;
import com.pelratro.futurespace.bean.InterestInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pelratro.futurespace.TestServer.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChannelEditAdaptersTest {

    /**
     * Builds a mutable list with one ChannelInfo per name, in argument order. The tests hand these
     * lists to the adapters and later assert on the same list objects.
     */
    private static List<ChannelInfo> channels(String... names) {
        List<ChannelInfo> list = new ArrayList<>();
        for (String name : names) {
            ChannelInfo info = new ChannelInfo();
            info.setName(name);
            list.add(info);
        }
        return list;
    }

    /**
     * Reduces a list to its names, in order, so it can be compared with Arrays.asList.
     */
    private static List<String> names(List<ChannelInfo> list) {
        List<String> names = new ArrayList<>();
        for (ChannelInfo info : list) names.add(info.getName());
        return names;
    }

    /**
     * Creates a holder of view type 0 under a detached FrameLayout and binds it at the position,
     * with no RecyclerView involved. Each call gives a fresh row that has been bound once.
     */
    private static RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void onlyTheMiddleChannelsMove() {
        MyChannelAdapter adapter = new MyChannelAdapter(RuntimeEnvironment.getApplication());
        adapter.setMyChannel(channels("A", "B", "C", "D", "E", "F"));

        // Only the first move changes the list: swapping positions 2 and 3 gives A B D C E F. The
        // moves that touch position 1, 4 or 5 leave it as it was, which the expected order below
        // checks.
        adapter.onItemMove(2, 3);
        adapter.onItemMove(1, 2);
        adapter.onItemMove(3, 4);
        adapter.onItemMove(2, 5);

        assertEquals(Arrays.asList("A", "B", "D", "C", "E", "F"), names(adapter.getList()));
    }

    @Test
    public void deleteIconMovesAChannelOutAndATapOnAnOtherChannelBringsItBack() {
        // A one-element array lets both callback lambdas count calls. The test expects one call
        // for the delete and one for the tap.
        int[] changes = {0};
        List<ChannelInfo> mine = channels("A", "B", "C", "D", "E");
        List<ChannelInfo> others = channels("X");
        MyChannelAdapter myAdapter = new MyChannelAdapter(RuntimeEnvironment.getApplication());
        myAdapter.setMyChannel(mine);
        myAdapter.setOtherList(others);
        myAdapter.setCallback(() -> changes[0]++);
        myAdapter.setIsEditing(true);

        // While editing, position 1 shows no delete icon and position 2 shows one.
        assertEquals(View.GONE, bind(myAdapter, 1).itemView.findViewById(R.id.channel_cancel).getVisibility());
        View cancel = bind(myAdapter, 2).itemView.findViewById(R.id.channel_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        // The delete removes C from mine and appends it after X in others.
        cancel.performClick();

        assertEquals(Arrays.asList("A", "B", "D", "E"), names(mine));
        assertEquals(Arrays.asList("X", "C"), names(others));

        // A second adapter is given the same two lists, so its tap on X sees the state the delete
        // left.
        OtherChannelAdapter otherAdapter = new OtherChannelAdapter(RuntimeEnvironment.getApplication());
        otherAdapter.setMyList(mine);
        otherAdapter.setOtherList(others);
        otherAdapter.setCallback(() -> changes[0]++);
        RecyclerView.ViewHolder row = bind(otherAdapter, 0);
        assertEquals("X", ((TextView) row.itemView.findViewById(R.id.title_tv)).getText().toString());
        // X goes into mine at index 2, where C was rather than at the end, and others is left with
        // C alone.
        row.itemView.performClick();

        assertEquals(Arrays.asList("A", "B", "X", "D", "E"), names(mine));
        assertEquals(Arrays.asList("C"), names(others));
        assertEquals(2, changes[0]);
    }

    @Test
    public void afterADragTheDeleteIconMovesOutTheChannelShownOnItsRow() {
        List<ChannelInfo> mine = channels("A", "B", "C", "D", "E", "F");
        List<ChannelInfo> others = new ArrayList<>();
        MyChannelAdapter adapter = new MyChannelAdapter(RuntimeEnvironment.getApplication());
        adapter.setMyChannel(mine);
        adapter.setOtherList(others);
        adapter.setCallback(() -> { });
        adapter.setIsEditing(true);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new GridLayoutManager(RuntimeEnvironment.getApplication(), 4));
        list.setAdapter(adapter);
        // The grid is laid out first, so every row has an attached, bound holder before the drag.
        layout(list);

        adapter.onItemMove(2, 3); // a drag: the rows move, they are not bound again
        layout(list);
        // After the swap, position 2 shows D, although its holder was last bound while it showed
        // C. The delete on that row must move D out, not C.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertEquals("D", ((TextView) row.itemView.findViewById(R.id.title_tv)).getText().toString());
        row.itemView.findViewById(R.id.channel_cancel).performClick();

        assertEquals(Arrays.asList("A", "B", "C", "E", "F"), names(mine));
        assertEquals(Arrays.asList("D"), names(others));
    }

    @Test
    public void aCheckBoxRowBoundAgainToAnOtherPositionLeavesTheFormerSelection() {
        AllChannelAdapter channelAdapter = new AllChannelAdapter(channels("A", "B"), RuntimeEnvironment.getApplication());
        InterestInfo interest = new InterestInfo();
        interest.setName("I");
        CheckBoxAdapter interestAdapter = new CheckBoxAdapter(Arrays.asList(interest, new InterestInfo()),
                RuntimeEnvironment.getApplication());
        channelAdapter.setSelectedPosition("0"); // 0-based positions
        interestAdapter.setSelectedPosition("1"); // 1-based ids
        for (RecyclerView.Adapter adapter : Arrays.<RecyclerView.Adapter>asList(channelAdapter, interestAdapter)) {
            // Row 0 starts checked. Rebinding the same holder to the unselected position 1
            // unchecks the box.
            RecyclerView.ViewHolder row = bind(adapter, 0);
            assertTrue(((CheckBox) row.itemView.findViewById(R.id.checkbox)).isChecked());
            adapter.bindViewHolder(row, 1); // the row recycled for position 1
            assertFalse(((CheckBox) row.itemView.findViewById(R.id.checkbox)).isChecked());
        }
        // Both adapters key the stored selection by 0-based position, whatever id was passed in.
        // Position 0 must still be true after its row was rebound and unchecked.
        assertTrue("AllChannelAdapter row 0", channelAdapter.getSelectedPosition().get(0));
        assertTrue("CheckBoxAdapter row 0", interestAdapter.getSelectedPosition().get(0));
    }
}
