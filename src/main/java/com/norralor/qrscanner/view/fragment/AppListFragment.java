/*
 * Lists the user-installed apps other than this one and, on a tap, shows a QR code of that app's
 * store link. onViewCreated starts a LoadAppsTask. Its background step fills the apps field
 * through loadInstalledApps, and its main-thread step wraps that field in an AppListAdapter whose
 * clicks reach onAppClick. The back button and onDestroyView both cancel the task; a cancelled
 * AsyncTask skips onPostExecute, so it never touches the views.
 */
package com.norralor.qrscanner.view.fragment;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.norralor.qrscanner.R;
import com.norralor.qrscanner.adapter.AppListAdapter;
import com.norralor.qrscanner.model.MediaItem;
import com.norralor.qrscanner.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class AppListFragment extends Fragment implements AppListAdapter.AppClickListener{

    /**
     * Written on the background thread by loadInstalledApps and read on the main thread in
     * onPostExecute; AsyncTask makes the background writes visible to onPostExecute.
     */
    private List<MediaItem> apps = new ArrayList<>();

    private AppListAdapter adapter;

    private View rootView;
    private RecyclerView appRecyclerView;
    private ImageView backButton;

    private ProgressBar progressBar;

    private AppListFragment.LoadAppsTask loadTask;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_app,container,false);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appRecyclerView=rootView.findViewById(R.id.rcv_App);
        backButton=rootView.findViewById(R.id.imv_BackApp);
        progressBar=rootView.findViewById(R.id.ProgressBarApp);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving the screen and cancelling go together here; cancel(true) may interrupt
                // the scan mid-loop, and the half-filled list is then never bound to an adapter.
                getActivity().onBackPressed();
                loadTask.cancel(true);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        appRecyclerView.setLayoutManager(manager);
        progressBar.setVisibility(View.VISIBLE);

        // execute returns the task itself, which is why the cast holds and loadTask can be
        // cancelled later.
        loadTask = (AppListFragment.LoadAppsTask) new AppListFragment.LoadAppsTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity)getActivity()).hideToolBars();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A scan still running in the background must not hand its list to a screen that is gone.
        loadTask.cancel(true);
    }


   private List<MediaItem> loadInstalledApps() {
        PackageManager manager = getContext().getPackageManager();
        List<PackageInfo> packages = manager.getInstalledPackages(0);
        String ownPackageName = getContext().getPackageName();

       // This return comes before apps is cleared, so the field keeps whatever an earlier scan
       // left in it; doInBackground ignores the null anyway.
       if (packages == null || packages.isEmpty()) {
           return null;
       }

        // Clearing first keeps a repeated scan from adding every app twice.
        apps.clear();
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo pkg = packages.get(i);

            try {
                // Flags come from a fresh lookup by package name; if a package was removed after
                // the list was taken, NameNotFoundException skips just that package and the loop
                // goes on.
                ApplicationInfo app = manager.getApplicationInfo(pkg.packageName, 0);

                MediaItem item = new MediaItem();
                item.setTitle(pkg.applicationInfo.loadLabel(manager).toString());
                item.setPath(pkg.packageName);
                item.setIcon(pkg.applicationInfo.loadIcon(manager));

                // skip system apps and this app itself
                if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !ownPackageName.equals(item.getPath())) {
                    apps.add(item);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return apps;
    }

    @Override
    public void onAppClick(MediaItem app) {

        ShowQrCodeFragment fragment=new ShowQrCodeFragment();
        Bundle bundle=new Bundle();
        bundle.putString("QRCODE","https://play.google.com/store/apps/details?id="+app.getPath());
        bundle.putString("COUNTRY","");
        bundle.putString("FORMATCODE",getResources().getString(R.string.qr_code));
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.linear_MainHomeMain,fragment)
                .commit();

    }


    /**
     * The package scan runs in doInBackground, off the main thread; onPostExecute only hands the
     * filled list to a new adapter.
     */
    class LoadAppsTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The result reaches onPostExecute through the apps field, not through this return
            // value, which is always null.
            loadInstalledApps();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The adapter reads the apps field filled in the background, which stays empty when
            // no packages are found.
            adapter=new AppListAdapter(getContext(),apps);
            appRecyclerView.setAdapter(adapter);
            adapter.setListener(AppListFragment.this);
            progressBar.setVisibility(View.GONE);
        }
    }
}
