/*
 * Shows a PDF stored in the lanvivan-crm folder of external storage and lets the user share it by
 * email or through a messaging app. onCreate reads an optional prospect and a relative path from
 * the launching intent. With a non-blank path it makes sure the folder exists, builds a content
 * Uri for the file through FileProvider, sets up the toolbar menu and loads the PDF into the
 * viewer. The click listener captures that Uri and the prospect. With a blank or absent path only
 * the status label is shown.
 */
package com.lanvivan.crm_android.Modules.FileDisplayManager;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.R;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileDisplayManger extends AppCompatActivity {

    Toolbar fdmToolbar;

    /**
     * Starts as empty so the trim check in onCreate still works when the intent has no "uri"
     * extra.
     */
    String pathUri = "";

    ProgressBar progressbar;

    PDFView fileDisplayer;

    /**
     * Stays null unless the launching intent passes a "prospect" parcelable. It decides whether
     * the mail action works and how its icon is tinted.
     */
    ProspectModel prospectModel;

    TextView fileStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_display_manger);

        fdmToolbar = findViewById(R.id.fdmToolbar);
        progressbar = findViewById(R.id.progressbar);
        fileDisplayer = findViewById(R.id.pdfView);
        fileStatus = findViewById(R.id.fdmStatusLabel);

        if (getIntent().getParcelableExtra("prospect") != null)
            prospectModel = getIntent().getParcelableExtra("prospect");

        if (getIntent().getStringExtra("uri") != null)
            pathUri  = getIntent().getStringExtra("uri");

        // A path made only of spaces counts as empty: "  " shows the status label and loads
        // nothing.
        if (!pathUri.trim().isEmpty()) {
            fileStatus.setVisibility(View.GONE);

            File fileDirectory = new File(Environment.getExternalStorageDirectory(), "lanvivan-crm");
            // On API 26 and above, Files.createDirectory throws FileAlreadyExistsException when
            // the folder already exists. That exception is caught and only logged, so later
            // launches carry on normally.
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    Files.createDirectory(Paths.get(fileDirectory.getAbsolutePath()));
                }
                catch (IOException e){
                    Log.e("ehcrm", e.toString());
                }
            }
            else {
                // On older APIs mkdir and then mkdirs are tried, and each boolean result is
                // logged. Both return false when the folder already exists.
                Log.e("ehcrm", String.valueOf(fileDirectory.mkdir()));
                Log.e("ehcrm", String.valueOf(fileDirectory.mkdirs()));
            }

            // pathUri is taken as a path relative to the lanvivan-crm directory. The file's
            // existence is not checked.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "lanvivan-crm" + File.separator + pathUri);

            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for this authority. The content Uri it returns is what gets shared,
            // rather than a raw file path.
            Uri uri = FileProvider.getUriForFile(FileDisplayManger.this,"com.crm.android.fileprovider",file);

            fdmToolbar.setTitle(pathUri);
            // Menu order matters here, because the item at index 1 is treated as the mail icon
            // below.
            fdmToolbar.inflateMenu(R.menu.menu_share_buttons);

            //set mail icon
            if (prospectModel != null && prospectModel.getEmail() != null && !prospectModel.getEmail().trim().isEmpty() && ModulesHelper.isValidEmail(prospectModel.getEmail())) {
                try {
                    // getItem(1) throws if the menu has fewer than two items. The exception is
                    // caught and printed, and the icon stays untinted.
                    Drawable d = fdmToolbar.getMenu().getItem(1).getIcon();

                    if (d != null) {
                        // mutate() gives this drawable its own state, so the tint does not spread
                        // to other users of the same icon resource.
                        d.mutate();
                        d.setTint(ResourcesCompat.getColor(getResources(), R.color.black, null));
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            else {
                try {
                    Drawable d = fdmToolbar.getMenu().getItem(1).getIcon();

                    if (d != null) {
                        d.mutate();
                        d.setTint(ResourcesCompat.getColor(getResources(), R.color.gray, null));
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            fdmToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    switch (item.getItemId()) {
                        case R.id.mailAction:
                            if (prospectModel != null && prospectModel.getEmail() != null && !prospectModel.getEmail().trim().isEmpty() && ModulesHelper.isValidEmail(prospectModel.getEmail())) {
                                // The enclosing check already holds here, so the second branch
                                // builds the Uri. It is a mailto with the prospect's address as
                                // "to" and empty subject and body.
                                Uri data = (prospectModel == null || prospectModel.getEmail() == null || prospectModel.getEmail().trim().isEmpty()) ?
                                        Uri.parse("mailto:").buildUpon()
                                                .appendQueryParameter("to", "")
                                                .appendQueryParameter("subject", "")
                                                .appendQueryParameter("body", "")
                                                .build() :
                                        Uri.parse("mailto:").buildUpon()
                                                .appendQueryParameter("to", ModulesHelper.isValidEmail(prospectModel.getEmail())?prospectModel.getEmail():"")
                                                .appendQueryParameter("subject", "")
                                                .appendQueryParameter("body", "")
                                                .build();


                                Intent intent = new Intent(Intent.ACTION_SENDTO, data);

                                // The PDF is attached as EXTRA_STREAM. ClipData together with the
                                // read flag gives the chosen app temporary read access to the
                                // content Uri.
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                                intent.setClipData(ClipData.newRawUri("", uri));
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                startActivity(Intent.createChooser(intent,getResources().getString(R.string.mailappselect)));
                            }
                            break;

                        case R.id.whatsappAction:
                            try {
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("application/pdf");
                                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                // The intent is limited to one fixed package. If that app is
                                // missing, startActivity throws ActivityNotFoundException, which
                                // is caught and shown as the noWhatsApp toast.
                                sendIntent.setPackage("com.whatsapp");
                                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(sendIntent);
                            }
                            catch (Exception ex) {
                                Toast.makeText(FileDisplayManger.this, getResources().getString(R.string.noWhatsApp), Toast.LENGTH_LONG).show();
                            }
                            break;

                        default:
                            break;
                    }

                    // Returning true marks every click as handled, including items that match no
                    // case.
                    return true;
                }
            });

            // The viewer reads the File directly. The content Uri is used only for sharing.
            fileDisplayer.fromFile(file).load();
        }

        else
            fileStatus.setVisibility(View.VISIBLE);
    }
}
