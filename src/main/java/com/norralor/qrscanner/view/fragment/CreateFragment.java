/*
 * Presents the menu of QR code kinds and routes each tap to the screen that builds that kind.
 * Every tile shares onClick, which swaps a new fragment into the main container and pushes the
 * change on the back stack, so Back returns to this menu. The clipboard tile is different: it
 * reads a stored code and format from shared preferences, maps the code's first three characters
 * to a country name through resolveCountry, and opens ShowQrCodeFragment with all three as
 * arguments. The three String fields only carry values from onClick into resolveCountry and the
 * bundle.
 */
package com.norralor.qrscanner.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norralor.qrscanner.R;
import com.norralor.qrscanner.view.activity.MainActivity;

/**
 * One listener, this fragment itself, serves all sixteen tiles; onClick tells them apart by view
 * id.
 */
public class CreateFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private RelativeLayout websiteLayout;
    private RelativeLayout contactLayout;
    private RelativeLayout appLayout;
    private RelativeLayout wifiLayout;
    private RelativeLayout textLayout;
    private RelativeLayout clipboardLayout;
    private RelativeLayout telephoneLayout;
    private RelativeLayout emailLayout;
    private RelativeLayout smsLayout;
    private RelativeLayout instagramLayout;
    private RelativeLayout facebookLayout;
    private RelativeLayout whatsappLayout;
    private RelativeLayout youtubeLayout;
    private RelativeLayout twitterLayout;
    private RelativeLayout spotifyLayout;
    private RelativeLayout viberLayout;

    /**
     * Set in the clipboard case just before resolveCountry reads it; resolveCountry does nothing
     * while it is null.
     */
    private String clipboardQrCode;
    private String clipboardFormat;
    /**
     * Output of resolveCountry: null when no prefix matches, and left as it was by a call made
     * while clipboardQrCode is null.
     */
    private String country;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // Lookups and listener setup run at every inflation; a replace destroys this view and Back
        // rebuilds it, so they run again on each return, as does the showToolBars call below that
        // brings back the toolbars other screens hide.
        rootView=inflater.inflate(R.layout.fragment_create,container,false);
        websiteLayout=rootView.findViewById(R.id.relative_Website);
        contactLayout=rootView.findViewById(R.id.relative_Contact);
        appLayout=rootView.findViewById(R.id.relative_App);
        wifiLayout=rootView.findViewById(R.id.relative_Wifi);
        textLayout=rootView.findViewById(R.id.relative_Text);
        clipboardLayout=rootView.findViewById(R.id.relative_ContentFromClipBoard);
        telephoneLayout=rootView.findViewById(R.id.relative_TelePhone);
        emailLayout=rootView.findViewById(R.id.relative_Email);
        smsLayout=rootView.findViewById(R.id.relative_Sms);
        instagramLayout=rootView.findViewById(R.id.relative_instagram);
        facebookLayout=rootView.findViewById(R.id.relative_Facebook);
        whatsappLayout=rootView.findViewById(R.id.relative_WhatsApp);
        youtubeLayout=rootView.findViewById(R.id.relative_Youtube);
        twitterLayout=rootView.findViewById(R.id.relative_Twitter);
        spotifyLayout=rootView.findViewById(R.id.relative_Spotify);
        viberLayout=rootView.findViewById(R.id.relative_Viber);

        websiteLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        appLayout.setOnClickListener(this);
        wifiLayout.setOnClickListener(this);
        textLayout.setOnClickListener(this);
        clipboardLayout.setOnClickListener(this);
        telephoneLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        smsLayout.setOnClickListener(this);
        instagramLayout.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);
        whatsappLayout.setOnClickListener(this);
        youtubeLayout.setOnClickListener(this);
        twitterLayout.setOnClickListener(this);
        spotifyLayout.setOnClickListener(this);
        viberLayout.setOnClickListener(this);

        ((MainActivity)getActivity()).showToolBars();
        Log.d("#121", "onCreateView: ");
        return rootView;
    }

    @Override
    public void onClick(View v) {

        // Each case builds a fresh fragment instance, so a detail screen carries no state over
        // from an earlier visit.
        switch (v.getId()){
            case R.id.relative_Website:

                // Every navigation case follows this pattern: replace the content of
                // linear_MainHomeMain and add the transaction to the back stack before commit, so
                // Back pops the new screen and restores this menu.
                WebsiteFragment websiteFragment=new WebsiteFragment();
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain,websiteFragment)
                        .commit();
                break;
            case R.id.relative_Contact:
                ContactFragment contactFragment=new ContactFragment();
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain,contactFragment)
                        .commit();
                break;
            case R.id.relative_App:
                // The app list starts its installed-package scan as soon as its view exists.
                AppListFragment appListFragment=new AppListFragment();
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain,appListFragment)
                        .commit();
                break;
            case R.id.relative_Wifi:
                WifiFragment wifiFragment=new WifiFragment();
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain,wifiFragment)
                        .commit();
                break;
            case R.id.relative_Text:
                TextFragment textFragment=new TextFragment();
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain,textFragment)
                        .commit();
                break;
            case R.id.relative_ContentFromClipBoard:
                // When a key is missing, getString returns the default "NOTTHING" rather than
                // null; that text matches no country prefix, so country ends up null.
                SharedPreferences preferences=getContext().getSharedPreferences("Shared_Preferences_Settings",Context.MODE_PRIVATE);
                clipboardQrCode =preferences.getString("QRCODEBOARD","NOTTHING");
                clipboardFormat =preferences.getString("FORMATCODEBOARD","NOTTHING");
                // Must run after clipboardQrCode is set above, because it reads the field instead
                // of taking an argument.
                resolveCountry();
                ShowQrCodeFragment showQrCodeFragment=new ShowQrCodeFragment();
                // Same three keys that AppListFragment.onAppClick sends, so ShowQrCodeFragment
                // receives the same shape of arguments from both screens.
                Bundle bundle=new Bundle();
                bundle.putString("QRCODE", clipboardQrCode);
                bundle.putString("COUNTRY",country);
                bundle.putString("FORMATCODE", clipboardFormat);
                showQrCodeFragment.setArguments(bundle);
                // Nothing is checked before navigating, so the QR screen opens even with the
                // default text and a null country.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain,showQrCodeFragment)
                        .commit();
                break;
            case R.id.relative_TelePhone:
                TelephoneFragment telephoneFragment=new TelephoneFragment();
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain,telephoneFragment)
                        .commit();
                break;
            case R.id.relative_Email:
                EmailFragment emailFragment=new EmailFragment();
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain,emailFragment)
                        .commit();
                break;
            case R.id.relative_Sms:
                SmsFragment smsFragment=new SmsFragment();
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain,smsFragment)
                        .commit();
                break;
            case R.id.relative_instagram:
                InstagramFragment instagramFragment=new InstagramFragment();
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain,instagramFragment)
                        .commit();
                break;
            case R.id.relative_Facebook:
                FacebookFragment facebookFragment=new FacebookFragment();
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain,facebookFragment)
                        .commit();
                break;
            case R.id.relative_WhatsApp:
                WhatsAppFragment whatsAppFragment=new WhatsAppFragment();
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain,whatsAppFragment)
                        .commit();
                break;
            case R.id.relative_Youtube:
                YoutubeFragment youtubeFragment=new YoutubeFragment();
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain,youtubeFragment)
                        .commit();
                break;
            case R.id.relative_Twitter:
                TwitterFragment twitterFragment=new TwitterFragment();
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain,twitterFragment)
                        .commit();
                break;
            case R.id.relative_Spotify:
                SpotifyFragment spotifyFragment=new SpotifyFragment();
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain,spotifyFragment)
                        .commit();
                break;
            // Last case; the switch has no default, so a click from a view whose id is not listed
            // does nothing.
            case R.id.relative_Viber:
                ViberFragment viberFragment=new ViberFragment();
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain,viberFragment)
                        .commit();
                break;


        }
    }
    // derives the country name from the leading digits of the barcode
    public void  resolveCountry(){
        // A null code leaves country untouched, so after such a call it still holds the result of
        // the previous one.
        if(clipboardQrCode !=null) {
            // Reset before matching, so a code with no known prefix yields null instead of the
            // previous country.
            country = null;
            // The chain tests fixed three-character prefixes with startsWith; e.g. "8934588012341"
            // starts with "893" and gets R.string.VN, while a code shorter than three characters
            // matches nothing here or in the loops.
            if (clipboardQrCode.startsWith("000")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("001")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("002")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("003")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("004")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("005")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("006")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("007")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("008")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("009")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("010")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("011")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("012")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("013")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("014")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("015")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("016")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("017")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("018")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("019")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("030")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("031")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("032")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("033")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("034")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("039")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("035")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("036")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("037")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("038")) {
                country = getResources().getString(R.string.usa);
            } else if (clipboardQrCode.startsWith("893")) {
                country = getResources().getString(R.string.VN);
            } else if (clipboardQrCode.startsWith("471")) {
                country = getResources().getString(R.string.Taiwan);
            } else if (clipboardQrCode.startsWith("489")) {
                country = getResources().getString(R.string.Hong_Kong);
            } else if (clipboardQrCode.startsWith("867")) {
                country = getResources().getString(R.string.North_Korea);
            } else if (clipboardQrCode.startsWith("888")) {
                country = getResources().getString(R.string.Singapore);
            } else if (clipboardQrCode.startsWith("890")) {
                country = getResources().getString(R.string.India);
            } else if (clipboardQrCode.startsWith("899")) {
                country = getResources().getString(R.string.Indonesia);
            } else if (clipboardQrCode.startsWith("955")) {
                country = getResources().getString(R.string.Malaysia);
            } else if (clipboardQrCode.startsWith("880")) {
                country = getResources().getString(R.string.South_Korea);
            } else if (clipboardQrCode.startsWith("885")) {
                country = getResources().getString(R.string.Thailand);
            } else if (clipboardQrCode.startsWith("884")) {
                country = getResources().getString(R.string.Cambodia);
            }

            // Each loop runs only while nothing has matched; all the ranges are disjoint
            // three-digit blocks, so at most one can match and their order does not change the
            // result.
            if (country == null) {
                // "0" + i builds "060" to "099"; String.valueOf alone would give "60", testing
                // only two characters. Prefixes 020 to 029 and 040 to 059 are in neither the chain
                // nor this loop and leave country null.
                for (int i = 60; i <= 99; i++)
                    if (clipboardQrCode.startsWith("0" + i)) {
                        country = getResources().getString(R.string.usa);
                    }
            }
            if (country == null) {
                // From here i already has three digits, so String.valueOf(i) is the prefix; e.g.
                // "1234567890128" matches at i = 123 and gets R.string.usa.
                for (int i = 100; i <= 139; i++)
                    if (clipboardQrCode.startsWith(String.valueOf(i))) {
                        country = getResources().getString(R.string.usa);
                    }
            }
            if (country == null) {
                for (int i = 100; i <= 139; i++)
                    if (clipboardQrCode.startsWith(String.valueOf(i))) {
                        country = getResources().getString(R.string.usa);
                    }
            }
            if (country == null) {
                // "3017620422003" starts with "301", inside 300 to 379, so it gets
                // R.string.France.
                for (int i = 300; i <= 379; i++)
                    if (clipboardQrCode.startsWith(String.valueOf(i))) {
                        country = getResources().getString(R.string.France);
                    }
            }
            if (country == null) {
                // The bound 440 is inclusive, so "440" still gets Germany, while 441 to 449 fall
                // in no block and stay null.
                for (int i = 400; i <= 440; i++)
                    if (clipboardQrCode.startsWith(String.valueOf(i))) {
                        country = getResources().getString(R.string.Germany);
                    }
            }
            if (country == null) {
                // Japan comes from two blocks, 450 to 459 here and 490 to 499 below; 489, lying
                // between them, was already matched to Hong_Kong by the chain.
                for (int i = 450; i <= 459; i++)
                    if (clipboardQrCode.startsWith(String.valueOf(i))) {
                        country = getResources().getString(R.string.Japan);
                    }
            }
            if (country == null) {
                for (int i = 490; i <= 499; i++)
                    if (clipboardQrCode.startsWith(String.valueOf(i))) {
                        country = getResources().getString(R.string.Japan);
                    }
            }
            if (country == null) {
                for (int i = 460; i <= 469; i++)
                    if (clipboardQrCode.startsWith(String.valueOf(i))) {
                        country = getResources().getString(R.string.Russia);
                    }
            }
            if (country == null) {
                for (int i = 690; i <= 699; i++)
                    if (clipboardQrCode.startsWith(String.valueOf(i))) {
                        country = getResources().getString(R.string.China);
                    }
            }
            if (country == null) {
                for (int i = 700; i <= 709; i++)
                    if (clipboardQrCode.startsWith(String.valueOf(i))) {
                        country = getResources().getString(R.string.Norway);
                    }
            }
            if (country == null) {
                for (int i = 760; i <= 769; i++)
                    if (clipboardQrCode.startsWith(String.valueOf(i))) {
                        country = getResources().getString(R.string.Switzerland);
                    }
            }
            if (country == null) {
                // 800 to 839 and 840 to 849 are adjacent blocks with different results: a code
                // starting "839" gets Italy, one starting "840" gets Spain.
                for (int i = 800; i <= 839; i++)
                    if (clipboardQrCode.startsWith(String.valueOf(i))) {
                        country = getResources().getString(R.string.Italy);
                    }
            }
            if (country == null) {
                for (int i = 840; i <= 849; i++)
                    if (clipboardQrCode.startsWith(String.valueOf(i))) {
                        country = getResources().getString(R.string.Spain);
                    }
            }

            if (country == null) {
                for (int i = 930; i <= 939; i++)
                    if (clipboardQrCode.startsWith(String.valueOf(i))) {
                        country = getResources().getString(R.string.Australia);
                    }
            }
            if (country == null) {
                for (int i = 940; i <= 949; i++)
                    if (clipboardQrCode.startsWith(String.valueOf(i))) {
                        country = getResources().getString(R.string.New_Zealand);
                    }
            }
            if (country == null) {
                // Prefixes 920 to 929 lie between this block and the Australia block and stay
                // null.
                for (int i = 900; i <= 919; i++)
                    if (clipboardQrCode.startsWith(String.valueOf(i))) {
                        country = getResources().getString(R.string.Austria);
                    }
            }
            if (country == null) {
                // Last check; a code starting "501" ends here as R.string.UK, and any code still
                // unmatched leaves country null for the bundle built in onClick.
                for (int i = 500; i <= 509; i++)
                    if (clipboardQrCode.startsWith(String.valueOf(i))) {
                        country = getResources().getString(R.string.UK);
                    }
            }
        }
    }


}
