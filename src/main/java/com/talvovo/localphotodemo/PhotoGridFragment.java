/*
 * Shows one album's photos as a selectable grid and returns the chosen file paths to the caller.
 * The photo list arrives as a serialized PhotoListHolder under "list" in the arguments.
 * GridItemClickListener updates photos, selectedMap and selectedCount here, and GridScrollListener
 * pauses loading during scrolls. Tapping the host's done container builds the result from
 * selectedMap and finishes the activity.
 */
package com.talvovo.localphotodemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.talvovo.localphotodemo.a.PhotoGridAdapter;
import com.talvovo.localphotodemo.b.PhotoItem;
import com.talvovo.localphotodemo.b.PhotoListHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 相簿文件夹内的图片
 */
public class PhotoGridFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Starts at 1 rather than 0; GridItemClickListener compares it against maxPhotos + 1.
	 */
	int selectedCount = 1;
	/**
	 * Keyed by file path, so each photo appears at most once in the result.
	 */
	HashMap<String, PhotoItem> selectedMap;
	private GridView gridView;
	List<PhotoItem> photos;
	PhotoGridAdapter gridAdapter;
	SelectionCountListener selectionListener;
	SelectPhotoActivity host;
	private int initialCount;
	private RelativeLayout doneContainer;
	private ArrayList<String> selectedPaths;
	private Iterator<Map.Entry<String, PhotoItem>> iterator;
	private Map.Entry<String, PhotoItem> entry;
	private Intent resultIntent;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		gridView = (GridView) getView().findViewById(R.id.fragment_photo_grid_view);
		PhotoListHolder container = (PhotoListHolder) getArguments().getSerializable("list");
		photos = new ArrayList<PhotoItem>();
		selectedMap = new HashMap<String, PhotoItem>();
		photos.addAll(container.getItems());
		selectedCount = selectedCount + initialCount;
		gridAdapter = new PhotoGridAdapter(getActivity(), photos, gridView);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		gridView.setOnScrollListener(new GridScrollListener(this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (null == selectionListener) {
			// A host that does not implement SelectionCountListener makes this cast throw
			// ClassCastException.
			selectionListener = (SelectionCountListener) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		host = (SelectPhotoActivity) getActivity();
		// The done container lives in the activity's layout, not this fragment's, so this lookup
		// relies on the host having already set its content view.
		doneContainer = (RelativeLayout) host.findViewById(R.id.picker_continue_container);
		doneContainer.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_photo_grid, container, false);
	}

	@Override
	public void onClick(View v) {
		resultIntent = new Intent();
		selectedPaths = new ArrayList<String>();
		// HashMap iteration order is unspecified, so the returned paths do not follow tap order.
		iterator = selectedMap.entrySet().iterator();
		while (iterator.hasNext()) {
			entry = iterator.next();
			selectedPaths.add(entry.getValue().getPath());
		}
		// Paths go back as a string ArrayList under "phoneList" with result code 0x000c6.
		resultIntent.putExtra("phoneList", selectedPaths);
		host.setResult(0x000c6,resultIntent);
		host.finish();
	}

}
