/*
 * Base of the info screens: onCreateView inflates a ListView and fills it with the strings a
 * subclass's rows returns, one plain text line per string.
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidsystem.repair.junk.cleaner.corrupt.files.repair.R;

import androidx.fragment.app.Fragment;

import java.util.List;

/** Lists the rows that a subclass reads from this device. */
public abstract class InfoFragment extends Fragment {
    /**
     * Assigned in onCreateView, so subclasses can use it only from onViewCreated onward, as
     * SensorFragment does when it adds its tap handler.
     */
    ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (ListView) inflater.inflate(R.layout.fragment_info, container, false);
        // rows runs here once per view creation, so the list is a snapshot. requireContext throws
        // if the fragment is not attached at this point.
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows(requireContext())));
        return list;
    }

    abstract List<String> rows(Context context);
}
