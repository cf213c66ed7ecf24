/*
 * Shows the device's photo albums as a list. Once the view exists, onActivityCreated starts
 * LoadPhotosTask. That task fills the shared albums list in the background, then attaches an
 * AlbumAdapter and hides the loading view. Taps go through AlbumItemClickListener to the host,
 * which must implement AlbumSelectionListener.
 */
package com.talvovo.localphotodemo;

import android.app.Activity;
import android.content.ContentResolver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talvovo.localphotodemo.a.AlbumAdapter;
import com.talvovo.localphotodemo.b.PhotoAlbum;

import java.util.ArrayList;
import java.util.List;

/**
 * 最外层相簿文件夹
 */
public class AlbumListFragment extends Fragment {
	ListView albumList;
	/**
	 * Filled by LoadPhotosTask and read by position in AlbumItemClickListener.
	 */
	List<PhotoAlbum> albums = new ArrayList<PhotoAlbum>();
	AlbumSelectionListener activityListener;
	ContentResolver contentResolver;
	LinearLayout loadingView;
	AlbumAdapter albumAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_album_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		albumList = (ListView) getView().findViewById(R.id.fragment_album_list_view);
		loadingView = (LinearLayout) getView().findViewById(R.id.fragment_album_loading);
		contentResolver = getActivity().getContentResolver();
		// Cleared first because the task only appends, so running it again would otherwise
		// duplicate every album.
		albums.clear();
		new LoadPhotosTask(this).execute();
		albumList.setOnItemClickListener(new AlbumItemClickListener(this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (null == activityListener) {
			// A host that does not implement AlbumSelectionListener makes this cast throw
			// ClassCastException. The first listener assigned is kept on later attaches.
			activityListener = (AlbumSelectionListener) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
