/*
 * Lists the .jpg and .png files of one folder in a three-column grid and lets the user pick one to
 * scan. The folder path and title arrive as arguments, and listImages reads the folder. Each file
 * path is wrapped in a QrCodeText and handed to VideoImportAdapter, which reports the chosen item
 * back through onItemSelected. That choice is kept in selectedPath, and the confirm tick opens
 * ScanImageFragment only once a path has been stored.
 */
package com.norralor.qrscanner.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralor.qrscanner.R;
import com.norralor.qrscanner.adapter.VideoImportAdapter;
import com.norralor.qrscanner.model.QrCodeText;
import com.norralor.qrscanner.view.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumPhotoFragment extends Fragment implements VideoImportAdapter.OnItemSelectedListener {
    private View rootView;
    private RecyclerView recyclerView;
    private ImageView backButton;
    private TextView titleText;
    private List<QrCodeText> photos = new ArrayList<>();
    private ArrayList imageFiles;
    private String albumName;
    private ImageView confirmButton;
    /**
     * Null until the adapter reports a selection; the confirm tick does nothing while it is null.
     */
    private String selectedPath;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_import_album, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list field outlives the view, so it is emptied first; otherwise returning here from
        // the back stack would list every photo twice.
        photos.clear();
        recyclerView = rootView.findViewById(R.id.rcv_importAlbum);
        backButton = rootView.findViewById(R.id.imv_BackImportAlbum);
        titleText = rootView.findViewById(R.id.txt_TitleImport);

        Bundle bundle = getArguments();
        // Both keys are set by ImportAlbumFragment.onAlbumClick. PATHFOLDER is a folder path that
        // keeps its trailing separator, and NAMEALBUM is the media bucket name, shown as the
        // title.
        String path = bundle.getString("PATHFOLDER");
        albumName = bundle.getString("NAMEALBUM");
        titleText.setText(albumName);
        confirmButton = rootView.findViewById(R.id.imv_TickToolbar);
        // Both the tick and its parent container are made visible, because a hidden parent would
        // keep the tick off screen.
        confirmButton.setVisibility(View.VISIBLE);
        ((View) confirmButton.getParent()).setVisibility(View.VISIBLE);


        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        imageFiles = listImages(new File(path));
        for (int i = 0; i < imageFiles.size(); i++) {
            // A File's toString gives its path, so each QrCodeText holds the folder path plus a
            // name such as "a.jpg"; onItemSelected later reads that text back as selectedPath.
            QrCodeText qrCodeText = new QrCodeText(imageFiles.get(i).toString());
            photos.add(qrCodeText);
        }
        VideoImportAdapter photoAdapter = new VideoImportAdapter(getContext(), photos, false, this);
        recyclerView.setAdapter(photoAdapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPath != null) {
                    ScanImageFragment fragment = new ScanImageFragment();
                    Bundle bundleScanImage = new Bundle();
                    bundleScanImage.putString("PATHIMAGE", selectedPath);
                    fragment.setArguments(bundleScanImage);
                    // The replace is added to the back stack, so pressing back returns to this
                    // grid, which rebuilds itself from the folder.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.linear_MainHomeMain, fragment).commit();

                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).hideToolBars();
    }

    /**
     * Returns the folder's files whose names end in ".jpg" or ".png", in the order listFiles gives
     * them. The match is case-sensitive, so "A.JPG" is left out, and a folder that cannot be
     * listed (listFiles returns null) yields an empty list.
     */
    private ArrayList<File> listImages(File folder) {

        ArrayList<File> imageFiles = new ArrayList<File>();

        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png")) {
                    if (!imageFiles.contains(file)) {
                        imageFiles.add(file);
                    }

                }
            }

        }
        return imageFiles;
    }

    @Override
    public void onItemSelected(QrCodeText item) {
        // Only the most recent selection is kept; the confirm tick reads it.
        selectedPath = item.getText();
    }
}
