/*
 * Hosts an in-app browser that passes video links and page downloads to
 * Video_Download_Manager.startDownload. onCreateView binds the views, asks for storage permission
 * if it is missing, and sets the WebView callbacks and the search box's Go action. It then reopens
 * the last finished page saved in the "settingsXml" preferences. openPage hides the home layout
 * and shows the browser before loading, so the first search or restore switches screens.
 */
package com.welbetix.videosaver.alldownload.VideodownloderFragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.videosaver.alldownload.R;
import com.welbetix.videosaver.alldownload.Video_Download_Manager;

public class Fragment_Home extends Fragment {

    /**
     * These three are static, so each onCreateView overwrites them with the newest view's widgets,
     * and other classes reach them without an instance.
     */
    public static LinearLayout homeLayout;
    public static LinearLayout browserLayout;
    public static EditText searchText;
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.downloader_fragment_home, container, false);
        homeLayout = rootView.findViewById(R.id.homeLayout);
        browserLayout = rootView.findViewById(R.id.browserLayout);
        searchText = rootView.findViewById(R.id.searchText);
        webView = rootView.findViewById(R.id.webView);

        // The request is asynchronous; the setup below goes on without waiting for the answer, and
        // request code 1 is not handled in this class.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The type comes only from the URL's extension: ".../clip.mp4" gives "video/mp4"
                // and is downloaded, while "page.html" or a URL without an extension (null type)
                // loads normally.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                if (mimeType != null && mimeType.startsWith("video/")) {
                    Video_Download_Manager.startDownload(url, view.getTitle(), getActivity());
                    // Returning true cancels the navigation, so the WebView stays on the current
                    // page.
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Every finished URL overwrites "lastPage"; apply writes in the background, and
                // the next onCreateView reads the value.
                view.getContext().getSharedPreferences("settingsXml", Context.MODE_PRIVATE).edit().putString("lastPage", url).apply();
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Catches downloads whose URL has no video extension, such as ".../get?id=7";
                // every such download is passed on whatever its mimetype.
                Video_Download_Manager.startDownload(url, webView.getTitle(), getActivity());
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the Go action opens a page; returning false leaves other actions to the
                // default handling.
                if (actionId != EditorInfo.IME_ACTION_GO) {
                    return false;
                }
                openPage(view.getText().toString());
                return true;
            }
        });

        String lastPage = getActivity().getSharedPreferences("settingsXml", Context.MODE_PRIVATE).getString("lastPage", "");
        // The empty default means no page has finished yet, so the home layout stays visible.
        if (!lastPage.isEmpty()) {
            searchText.setText(lastPage);
            openPage(lastPage);
        }
        return rootView;
    }

    private void openPage(String text) {
        homeLayout.setVisibility(View.GONE);
        browserLayout.setVisibility(View.VISIBLE);
        webView.loadUrl(URLUtil.guessUrl(text));
    }
}
