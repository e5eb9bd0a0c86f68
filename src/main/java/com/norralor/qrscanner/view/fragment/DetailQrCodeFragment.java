/*
 * Shows one saved scan from the history store and lets the user act on it. onCreateView inflates
 * the layout and opens a HistoryDatabaseHelper. onViewCreated binds the views and copies the code,
 * date, time, note, favorite flag and format from the arguments into fields. It then fills the
 * screen, inserts the item and works out a country label from the code's leading digits. Those
 * fields are the shared state: every later action (favorite toggle, note save, delete, copy,
 * share, search, show code) reads them, and each change writes back a fresh HistoryItem built from
 * all of them. Clicks depend on onViewCreated having set both views and fields.
 */
package com.norralor.qrscanner.view.fragment;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norralor.qrscanner.R;
import com.norralor.qrscanner.database.HistoryDatabaseHelper;
import com.norralor.qrscanner.model.HistoryItem;
import com.norralor.qrscanner.view.activity.MainActivity;
import com.norralor.qrscanner.view.activity.WebViewPrivacyPolicyActivity;
import com.norralor.qrscanner.view.dialog.DeleteItemHistoryDialog;
import com.norralor.qrscanner.view.dialog.NoteDialog;

import java.io.UnsupportedEncodingException;

public class DetailQrCodeFragment extends Fragment implements View.OnClickListener, DeleteItemHistoryDialog.DeleteItemHistoryListener, NoteDialog.NoteSaveListener{
    /**
     * Log tag used only by the format debug line in onViewCreated.
     */
    private static final String TAG = "@1211";
    private View rootView;

    private ImageView backButton;
    private TextView titleText;
    private TextView qrCodeText;
    private TextView countryText;
    private TextView categoryText;
    private TextView dateText;
    private TextView timeText;
    private RelativeLayout viewCodeLayout;
    private ImageView favoriteButton;
    private ImageView noteButton;
    private RelativeLayout searchLayout;
    private TextView noteText;
    private TextView moreButton;
    private ImageView deleteButton;

    /**
     * Country label picked by updateCountry from the code's leading digits. It stays null when no
     * prefix matches, and is passed to ShowQrCodeFragment under COUNTRY.
     */
    private String country;

    private HistoryDatabaseHelper database;

    /**
     * These start empty so they are non-null before the arguments are read. The argument values
     * then replace them, and Bundle.getString gives null for a missing key.
     */
    private String qrCode = "";
    private String date = "";
    private String time = "";
    private String note = "";
    /**
     * Favorite flag kept as text: only the exact string "true" counts as favorite, so "false",
     * "TRUE" or any other value shows the inactive icon.
     */
    private String favorite = "";
    /**
     * Stays null until the arguments are read, so onViewCreated also uses it as the loaded flag.
     */
    private String formatCode;

    /**
     * Set only for codes starting with http in any case, and then used as the toolbar title in
     * place of the format name.
     */
    private String websiteLabel;

    public DetailQrCodeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_detail_qr_code, container, false);
        // A new helper is made on each view creation, so every insert, update and delete below
        // goes through the one made for the current view.
        this.database = new HistoryDatabaseHelper(getContext());
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.backButton = rootView.findViewById(R.id.imv_BackDetailQRCode);
        this.titleText = rootView.findViewById(R.id.txt_TitleToolbarDetailQRCode);
        this.qrCodeText = rootView.findViewById(R.id.txt_QrCodeDetailQRCode);
        this.countryText = rootView.findViewById(R.id.txt_CountryDetailQRCode);
        this.categoryText = rootView.findViewById(R.id.txt_CategoryDetailQRCode);
        this.dateText = rootView.findViewById(R.id.txt_DateDetailQRCode);
        this.timeText = rootView.findViewById(R.id.txt_TimeDetailQRCode);
        this.viewCodeLayout = rootView.findViewById(R.id.relative_ViewCodeDetailQRCode);
        this.favoriteButton = rootView.findViewById(R.id.imv_FavoriteDetailQRCode);
        this.noteButton = rootView.findViewById(R.id.imv_NoteDetailQRCode);
        this.searchLayout = rootView.findViewById(R.id.relative_SearchDetailQRCode);
        this.noteText = rootView.findViewById(R.id.txt_NoteDetailQRCode);
        this.moreButton = rootView.findViewById(R.id.txt_MoreDotDetailQRCode);
        this.deleteButton = rootView.findViewById(R.id.imv_DeleteDetailQRCode);

        // The caller must have set arguments: with none, bundle is null and the first read below
        // throws.
        Bundle bundle = getArguments();

        // The keys QRCODE, DATE, TIME, NOTE, FAVORITE and FORMATCODE must all be present. qrCode
        // and favorite are dereferenced below without a null check, so a missing key fails with a
        // NullPointerException. They are read once, while formatCode is still unset, so back from
        // the code screen keeps the favorite and note set here.
        if (formatCode == null) {
            qrCode = bundle.getString("QRCODE");
            date = bundle.getString("DATE");
            time = bundle.getString("TIME");
            note = bundle.getString("NOTE");
            favorite = bundle.getString("FAVORITE");
            formatCode = bundle.getString("FORMATCODE");
        }
        try {
            // Turns the text into UTF-8 bytes and back with the platform default charset, which on
            // Android is UTF-8, so a code such as "Phở" comes out unchanged. The catch only runs
            // if the UTF-8 name is unsupported, and then the code view keeps its inflated text.
            String decodedQrCode = new String(qrCode.getBytes("UTF-8"));
            qrCodeText.setText(decodedQrCode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The format name fills both the category line and, unless the check below replaces it,
        // the toolbar title.
        categoryText.setText(formatCode);
        dateText.setText(date);
        timeText.setText(time);
        noteText.setText(note);
        titleText.setText(formatCode);
        if (qrCode.toLowerCase().startsWith("http")) {
            websiteLabel = getResources().getString(R.string.website);
            titleText.setText(websiteLabel);
        }

        // Adding "" turns a null format into the text "null", so the log call always gets a
        // non-null message.
        Log.d(TAG, formatCode + "");


        // Glide loads the matching icon into the button; the favorite toggle in onClick swaps
        // between the same two drawables.
        if (favorite.equals("true")){
            Glide.with(getContext()).load(R.drawable.ic_favorite_active).into(favoriteButton);
        }else {
            Glide.with(getContext()).load(R.drawable.ic_favorite).into(favoriteButton);
        }

        // Insert runs every time the view is created; the helper adds no row for a code it
        // already holds, so returning to this screen adds no copy.
        database.insert(new HistoryItem(qrCode,formatCode,note,time,date,favorite));


        // The fragment is the click listener for all seven controls, and onClick tells them apart
        // by view id.
        this.backButton.setOnClickListener(this);
        this.viewCodeLayout.setOnClickListener(this);
        this.favoriteButton.setOnClickListener(this);
        this.noteButton.setOnClickListener(this);
        this.searchLayout.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        // This runs last, after qrCode has been loaded, because the country lookup reads it.
        updateCountry();
    }

    /**
     * Each time the screen comes to the foreground, the host's toolbars are hidden. The cast
     * requires the host to be MainActivity, or it throws ClassCastException.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).hideToolBars();

    }

    /**
     * Dispatches on the clicked view's id. Every branch reads fields loaded in onViewCreated.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_BackDetailQRCode:
                getActivity().onBackPressed();
                break;
            case R.id.imv_FavoriteDetailQRCode:
                // Flips the flag: "true" becomes "false", and anything else becomes "true". The
                // icon is swapped first, then the whole item is written back with the new flag.
                if (favorite.equals("true")) {
                    Glide.with(getContext()).load(R.drawable.ic_favorite).into(favoriteButton);
                    favorite = "false";
                    database.update(new HistoryItem(qrCode,formatCode,note,time,date,favorite));
                } else {
                    Glide.with(getContext()).load(R.drawable.ic_favorite_active).into(favoriteButton);
                    favorite = "true";
                    database.update(new HistoryItem(qrCode,formatCode,note,time,date,favorite));
                }
                break;
            case R.id.imv_NoteDetailQRCode:
                // open Note Dialog
                NoteDialog dialog = new NoteDialog();
                // The current note goes in under NOTE, so the dialog is given the text saved last.
                Bundle bundle = new Bundle();
                bundle.putString("NOTE", note);
                dialog.setArguments(bundle);
                dialog.show(getActivity().getSupportFragmentManager(), "DIALOG");
                // The listener is this fragment, so a save in the dialog comes back through
                // onSave.
                dialog.setNoteSaveListener(this);
                break;
            case R.id.relative_SearchDetailQRCode:
                // The web view activity receives the address to open in its QRCODE extra.
                Intent intent = new Intent(getContext(), WebViewPrivacyPolicyActivity.class);
                // Links are opened as they are. Any other text is URL-encoded and appended to the
                // string resource R.string.google, so that prefix has to end where the query begins.
                if (qrCode.toLowerCase().startsWith("http")) {
                    intent.putExtra("QRCODE", qrCode);

                } else {
                    // Example: the code "milk 1L" becomes the google prefix followed by
                    // "milk%201L", because Uri.encode escapes the space.
                    intent.putExtra("QRCODE", getResources().getString(R.string.google) + Uri.encode(qrCode));

                }
                startActivity(intent);
                break;
            case R.id.relative_ViewCodeDetailQRCode:
                // Opens the code screen with the text, the country from updateCountry and the
                // format.
                ShowQrCodeFragment showQrCodeFragment = new ShowQrCodeFragment();
                Bundle showQrCodeArgs = new Bundle();
                showQrCodeArgs.putString("QRCODE", qrCode);
                showQrCodeArgs.putString("COUNTRY", country);
                showQrCodeArgs.putString("FORMATCODE", formatCode);
                showQrCodeFragment.setArguments(showQrCodeArgs);
                // replace with addToBackStack lets back return here, and onViewCreated then
                // rebuilds this view.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.linear_MainHomeMain, showQrCodeFragment).commit();

                break;
            case R.id.txt_MoreDotDetailQRCode:
                // The menu is anchored to the three-dot view and built fresh from
                // R.menu.item_detail_qrcode on each tap.
                PopupMenu popupMenu = new PopupMenu(getContext(), moreButton);
                popupMenu.inflate(R.menu.item_detail_qrcode);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            // Same flow as the note button: pass the current note, show the
                            // dialog, and route saves to onSave.
                            case R.id.menu_detailNotes:
                                NoteDialog dialog = new NoteDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("NOTE", note);
                                dialog.setArguments(bundle);
                                dialog.show(getActivity().getSupportFragmentManager(), "DIALOG");
                                dialog.setNoteSaveListener(DetailQrCodeFragment.this);
                                break;
                            case R.id.menu_detailAddToFavorites:
                                // Unlike the favorite button, this only ever sets the flag, so an
                                // item that is already a favorite stays one.
                                Glide.with(getContext()).load(R.drawable.ic_favorite_active).into(favoriteButton);
                                favorite = "true";
                                database.update(new HistoryItem(qrCode, formatCode, note, time, date, favorite));
                                break;
                            case R.id.menu_detailCopyCode:
                                // Copies to the clipboard first, then also stores the code and
                                // format in preferences if the CopyToClipboard setting allows it.
                                copyToClipboard(qrCode);
                                saveToPreferences(qrCode, formatCode);
                                break;
                            case R.id.menu_detailShareTxt:
                                // Plain-text share with the app name as subject and the raw code
                                // as body, sent through the system chooser.
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getContext().getResources().getString(R.string.app_name));
                                shareIntent.putExtra(Intent.EXTRA_TEXT, qrCode);
                                getContext().startActivity(Intent.createChooser(shareIntent, ""));
                                break;
                        }
                        // Returning false leaves the click unconsumed; each handled case has
                        // already done its work by this point.
                        return false;
                    }
                });
                popupMenu.show();
                break;
            case R.id.imv_DeleteDetailQRCode:
                // Nothing is deleted here: on confirm the dialog calls onConfirmDeleteHistory,
                // which does the delete.
                DeleteItemHistoryDialog deleteDialog = new DeleteItemHistoryDialog();
                deleteDialog.show(getActivity().getSupportFragmentManager(), "DIALOG");
                deleteDialog.setListener(this);
                break;
        }
    }

    /**
     * Called by NoteDialog on save. It keeps the new note in the field so the next dialog starts
     * from it, shows it, and writes the full item back with the other current fields.
     */
    @Override
    public void onSave(String note) {
        this.note = note;
        noteText.setText(this.note);
        database.update(new HistoryItem(qrCode,formatCode,this.note,time,date,favorite));
    }

    /**
     * Copies text to the system clipboard with the clipboard API of the running platform, then
     * confirms with a toast.
     */
    public void copyToClipboard(String text) {
        // Below Honeycomb only the older android.text.ClipboardManager exists, and it takes plain
        // text directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

            ClipboardManager clipboardManager =
                    (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            clipboardManager.setText(text);

        } else {

            // From Honeycomb on, the text is wrapped in a plain-text ClipData and set as the
            // primary clip, replacing whatever was copied before.
            android.content.ClipboardManager clipboard =
                    (android.content.ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            android.content.ClipData clip = android.content.ClipData
                    .newPlainText("Your OTP", text);

            clipboard.setPrimaryClip(clip);

        }

        //  xu ly su kien copy ma qr thanh cong
        Toast.makeText(getContext().getApplicationContext(), getContext().getResources().getText(R.string.copy_barcode_successfully), Toast.LENGTH_SHORT).show();

    }

    /**
     * Picks a country label from the first digits of qrCode and shows it in countryText. A chain
     * of three-digit prefixes is tried first, then numeric ranges, but only while country is still
     * null; the first match wins. Examples: "8934..." matches 893 and gives VN, "0612..." misses
     * the chain but matches "061" in the 60 to 99 loop and gives usa, and "ABC" matches nothing
     * and leaves country null. The field is not cleared first, so if nothing matches it keeps any
     * earlier value.
     */
    public void updateCountry() {
        if(qrCode.startsWith("000")) {
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("001")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("002")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("003")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("004")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("005")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("006")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("007")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("008")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("009")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("010")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("011")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("012")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("013")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("014")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("015")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("016")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("017")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("018")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("019")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("030")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("031")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("032")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("033")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("034")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("039")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("035")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("036")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("037")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("038")){
            country= getResources().getString( R.string.usa);
        }
        else if(qrCode.startsWith("893")){
            country= getResources().getString( R.string.VN);
        }
        else if(qrCode.startsWith("471")){
            country= getResources().getString( R.string.Taiwan);
        }
        else if(qrCode.startsWith("489")){
            country= getResources().getString( R.string.Hong_Kong);
        }
        else if(qrCode.startsWith("867")){
            country= getResources().getString( R.string.North_Korea);
        }
        else if(qrCode.startsWith("888")){
            country= getResources().getString( R.string.Singapore);
        }
        else if(qrCode.startsWith("890")){
            country= getResources().getString( R.string.India);
        }
        else if(qrCode.startsWith("899")){
            country= getResources().getString( R.string.Indonesia);
        }
        else if(qrCode.startsWith("955")){
            country= getResources().getString( R.string.Malaysia);
        }
        else if(qrCode.startsWith("880")){
            country= getResources().getString( R.string.South_Korea);
        }
        else if(qrCode.startsWith("885")){
            country= getResources().getString( R.string.Thailand);
        }
        else if(qrCode.startsWith("884")){
            country= getResources().getString( R.string.Cambodia);
        }
        // Puts a 0 before i to build the prefixes 060 to 099, because String.valueOf(i) alone
        // would give only two digits.
        if (country==null){
            for (int i = 60; i <= 99; i++) {
                if(qrCode.startsWith("0" + i)) {
                    country= getResources().getString(R.string.usa);
                }
            }
        }
        if (country==null){
            for (int i = 100; i <= 139; i++) {
                if(qrCode.startsWith(String.valueOf(i))) {
                    country= getResources().getString(R.string.usa);
                }
            }
        }
        if (country==null){
            for (int i = 100; i <= 139; i++) {
                if(qrCode.startsWith(String.valueOf(i))) {
                    country= getResources().getString(R.string.usa);
                }
            }
        }
        // Each range includes both ends, so 300 to 379 covers codes starting 300 through 379. A
        // code that matches none falls to the next null check.
        if (country==null){
            for (int i = 300; i <= 379; i++) {
                if(qrCode.startsWith(String.valueOf(i))) {
                    country= getResources().getString(R.string.France);
                }
            }
        }
        if (country==null){
            for (int i = 400; i <= 440; i++) {
                if(qrCode.startsWith(String.valueOf(i))) {
                    country= getResources().getString(R.string.Germany);
                }
            }
        }
        if (country==null){
            for (int i = 450; i <= 459; i++) {
                if(qrCode.startsWith(String.valueOf(i))) {
                    country= getResources().getString(R.string.Japan);
                }
            }
        }
        if (country==null){
            for (int i = 490; i <= 499; i++) {
                if(qrCode.startsWith(String.valueOf(i))) {
                    country= getResources().getString(R.string.Japan);
                }
            }
        }
        if (country==null){
            for (int i = 460; i <= 469; i++) {
                if(qrCode.startsWith(String.valueOf(i))) {
                    country= getResources().getString(R.string.Russia);
                }
            }
        }
        if (country==null){
            for (int i = 690; i <= 699; i++) {
                if(qrCode.startsWith(String.valueOf(i))) {
                    country= getResources().getString(R.string.China);
                }
            }
        }
        if (country==null){
            for (int i = 700; i <= 709; i++) {
                if(qrCode.startsWith(String.valueOf(i))) {
                    country= getResources().getString(R.string.Norway);
                }
            }
        }
        if (country==null){
            for (int i = 760; i <= 769; i++) {
                if(qrCode.startsWith(String.valueOf(i))) {
                    country= getResources().getString(R.string.Switzerland);
                }
            }
        }

        if (country==null){
            for (int i = 800; i <= 839; i++) {
                if(qrCode.startsWith(String.valueOf(i))) {
                    country= getResources().getString(R.string.Italy);
                }
            }
        }
        if (country==null){
            for (int i = 840; i <= 849; i++) {
                if(qrCode.startsWith(String.valueOf(i))) {
                    country= getResources().getString(R.string.Spain);
                }
            }
        }

        if (country==null){
            for (int i = 930; i <= 939; i++) {
                if(qrCode.startsWith(String.valueOf(i))) {
                    country= getResources().getString(R.string.Australia);
                }
            }
        }

        if (country==null){
            for (int i = 940; i <= 949; i++) {
                if(qrCode.startsWith(String.valueOf(i))) {
                    country= getResources().getString(R.string.New_Zealand);
                }
            }
        }
        // Blocks run in the order written, not in numeric order. No two ranges overlap except the
        // repeated 100 to 139, which gives the same label, so the order does not change the
        // result.
        if (country==null){
            for (int i = 900; i <= 919; i++) {
                if(qrCode.startsWith(String.valueOf(i))) {
                    country= getResources().getString(R.string.Austria);
                }
            }
        }
        if (country==null){
            for (int i = 500; i <= 509; i++) {
                if(qrCode.startsWith(String.valueOf(i))) {
                    country= getResources().getString(R.string.UK);
                }

            }
        }if (countryText == null) {
            countryText.setText("");
        } else {
            // country may still be null here, and setText(null) leaves the view empty.
            countryText.setText(country);
        }
    }

    /**
     * Stores the code and its format under QRCODEBOARD and FORMATCODEBOARD in
     * Shared_Preferences_Settings, but only when the CopyToClipboard setting is on. A missing
     * setting counts as on because the default is true. Each value uses its own editor and
     * commit(), so there are two synchronous writes.
     */
    private void saveToPreferences(String qrCode, String formatCode) {
        Boolean isAutoCopyToClipboard = getContext().getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE).getBoolean("CopyToClipboard", true);
        if (isAutoCopyToClipboard) {
            // save to preferences
            getContext().getSharedPreferences("Shared_Preferences_Settings",
                    Context.MODE_PRIVATE).edit().putString("QRCODEBOARD", qrCode).commit();
            getContext().getSharedPreferences("Shared_Preferences_Settings",
                    Context.MODE_PRIVATE).edit().putString("FORMATCODEBOARD", formatCode).commit();
        }
    }

    /**
     * Called by DeleteItemHistoryDialog on confirm. It removes the history entry by its code text,
     * then leaves the screen through the activity's back handling.
     */
    @Override
    public void onConfirmDeleteHistory() {
        database.delete(qrCode);
        getActivity().onBackPressed();
    }
}
