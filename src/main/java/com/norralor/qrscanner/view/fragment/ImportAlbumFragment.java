/*
 * Builds a grid of image folders from the device's media store and opens a folder's photos when
 * one is tapped. loadAlbums queries every external image and derives each one's folder by
 * stripping the file name from its path. It keeps one ScanDetail per folder that countImages finds
 * non-empty. In each ScanDetail, the content is the first image seen, the format is the bucket
 * name and the note is the folder path; onAlbumClick passes the last two to AlbumPhotoFragment.
 * Toolbars are hidden on resume and shown again on destroy or on back.
 */
package com.norralor.qrscanner.view.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralor.qrscanner.R;
import com.norralor.qrscanner.adapter.AlbumAdapter;
import com.norralor.qrscanner.model.ScanDetail;
import com.norralor.qrscanner.view.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImportAlbumFragment extends Fragment implements AlbumAdapter.AlbumAdapterListener {
    private View rootView;
    private RecyclerView recyclerView;
    private ImageView backButton;
    private TextView titleText;
    private List<ScanDetail> albums;
    private AlbumAdapter albumAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_import_album, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadAlbums appends to this field and returns it, so the list must exist before that
        // call.
        albums = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.rcv_importAlbum);
        backButton = rootView.findViewById(R.id.imv_BackImportAlbum);
        titleText = rootView.findViewById(R.id.txt_TitleImport);
        titleText.setText(getResources().getString(R.string.album_photo));
        // Assigns back the same list object, now filled.
        albums = loadAlbums();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        albumAdapter = new AlbumAdapter(getContext(), albums);
        recyclerView.setAdapter(albumAdapter);
        albumAdapter.setListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).showToolBars();
                // Toolbars are shown before going back, so the previous screen appears with them.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).hideToolBars();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MainActivity) getActivity()).showToolBars();
    }

    // One entry per image folder that holds at least one .jpg or .png file
    private List<ScanDetail> loadAlbums() {
        List<String> folderPaths = new ArrayList<>();
        Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Only DATA, DISPLAY_NAME and BUCKET_DISPLAY_NAME are read below. The query gives no sort
        // order, so albums follow the media store's own order.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_ID};
        Cursor cursor = getContext().getContentResolver().query(uriExternal, projection, null, null, null);
        String fileName = null;
        String imagePath = null;
        String bucketName = null;
        try {
            // On an empty result moveToFirst fails and the first getString throws; the catch below
            // then returns an empty list, and the cursor is closed either way.
            cursor.moveToFirst();
            do {
                fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // Strips the file name to get the folder. For example, a path ending in
                // "/Camera/a.jpg" with the name "a.jpg" gives a folder ending in "/Camera/", with
                // the trailing separator kept.
                String path = imagePath.replace(fileName, "");
                Log.d("#333", imagePath);
                // folderPaths remembers every folder seen, so each folder is checked and added at
                // most once, with its first image as the entry's content.
                if (!folderPaths.contains(path)) {
                    folderPaths.add(path);
                    Log.d("AAAA", "bla bla");
                    ScanDetail albumEntry = new ScanDetail();
                    albumEntry.setContent(imagePath);
                    albumEntry.setFormat(bucketName);
                    albumEntry.setNote(path);
                    // Folders where no file name ends in ".jpg" or ".png" (case-sensitive) are
                    // left out, even though the media store listed an image there.
                    if (!countImages(new File(path)).equals("0")) {
                        albums.add(albumEntry);

                    }

                }

            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

        return albums;
    }

    /**
     * Returns the count as a decimal string, such as "3" for three matching files. It returns "0"
     * when listFiles returns null for a missing or unreadable folder.
     */
    public String countImages(File folder) {
        ArrayList<File> imageFiles = new ArrayList<File>();
        int count = 0;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png")) {
                    if (!imageFiles.contains(file)) {
                        imageFiles.add(file);
                        count++;
                    }
                }
            }

        }
        return String.valueOf(count);
    }

    @Override
    public void onAlbumClick(ScanDetail album) {
        AlbumPhotoFragment fragment = new AlbumPhotoFragment();
        Bundle bundle = new Bundle();
        // AlbumPhotoFragment reads these two keys: the folder path from the note and the title
        // from the bucket name held in format.
        bundle.putString("PATHFOLDER", album.getNote());
        bundle.putString("NAMEALBUM", album.getFormat());
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.linear_MainHomeMain, fragment).commit();

    }
}
