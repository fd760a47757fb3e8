/*
 * Downloads a file from a URL into the app's external downloads folder, showing a horizontal
 * progress dialog and a failure toast. It also appends a timestamped log entry to a text file in
 * the public Downloads folder. Building an instance derives the file name from the URL and starts
 * the background task at once, so construction itself triggers the download. The task's four
 * callbacks share the outer context and URL and the task's outputFile, which doInBackground sets
 * to null on any failure so that onPostExecute can report it.
 */
package com.lanvivan.crm_android.Utilities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.lanvivan.crm_android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

/**
 * Each instance keeps its own URL, file name and context for the download it starts.
 */
public class FileDownloaderUtility {
    private Context context;
    private String downloadFileName = "";
    private String downloadFileExtension = "";
    private String downloadUrl = "";
    private static final String TAG = "DownloadTask";


    public FileDownloaderUtility(Context c, String _url) {
        context = c;
        downloadUrl = _url;
        // The name is the text after the last '/', e.g. ".../docs/report.pdf" gives "report.pdf";
        // with no '/', lastIndexOf returns -1 and the whole URL becomes the name.
        downloadFileName = downloadUrl.substring(_url.lastIndexOf('/') + 1);
        // The extension is the text after the last '.', e.g. "pdf" for "report.pdf".
        downloadFileExtension = _url.substring(downloadUrl.lastIndexOf('.') + 1);
        Log.e(TAG, downloadFileName);
        //Start Downloading Task
        new downloadingTask().execute();
    }

    public static void writeTheDamnFile(Context context, String damnItem) {
        try {
            File downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The name is the current epoch milliseconds plus ".txt", so each call normally
            // creates a fresh file; append mode only matters if a file with that name already
            // exists.
            File salesLog = new File(downloadFolder, Calendar.getInstance().getTimeInMillis() + ".txt");
            FileOutputStream stream = new FileOutputStream(salesLog, true);

            // Write errors are caught and ignored, so the caller gets no signal that the entry was
            // not written.
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(stream);
                outputStreamWriter.append(Calendar.getInstance().getTime().toString());
                outputStreamWriter.append(System.getProperty("line.separator"));
                outputStreamWriter.append(SharedPreferencesUtilities.getInstance().getUSER_NAME(context));
                outputStreamWriter.append(System.getProperty("line.separator"));
                outputStreamWriter.append(damnItem);
                outputStreamWriter.close();
                stream.close();

            } catch (IOException e) {
            } finally {
                stream.close();
            }
        } catch (IOException e) {
        }
    }


    /**
     * Runs one download; onPreExecute, onProgressUpdate and onPostExecute run on the UI thread and
     * doInBackground runs on a worker thread.
     */
    private class downloadingTask extends AsyncTask<String, String, String> {

        File apkStorage = null;
        File outputFile = null;

        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);

            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The dialog cannot be dismissed by the user, so it stays until onPostExecute closes
            // it.
            progressDialog.setCancelable(false);
            progressDialog.show();


        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                // Only spaces are encoded. This writes back into the outer field, so later reads
                // see the encoded URL.
                downloadUrl = downloadUrl.replace(" ", "%20");
                URL url = new URL(downloadUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                // This is -1 when the server sends no length, which makes the percentages below
                // negative.
                int lenghtOfFile = urlConnection.getContentLength();
                // A non-OK status fails the download before any file is written.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    throw new IOException("Server returned HTTP " + urlConnection.getResponseCode()
                            + " " + urlConnection.getResponseMessage());
                // This is the app-specific external directory, not the public Downloads folder
                // that writeTheDamnFile uses.
                apkStorage = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator);
                if (!apkStorage.exists()) {
                    boolean isCreate = apkStorage.mkdirs();
                    Log.e(TAG, "Directory Created? " + isCreate);
                }
                // An existing file of the same name is reused; FileOutputStream truncates it
                // before writing.
                outputFile = new File(apkStorage, downloadFileName);
                if (!outputFile.exists()) {
                    boolean isFileCreate = outputFile.createNewFile();
                    Log.e(TAG, "File Created? " + isFileCreate);
                }
                long total = 0;


                // downloading the file
                try (FileOutputStream fos = new FileOutputStream(outputFile);
                     InputStream inputStream = urlConnection.getInputStream()) {

                    byte[] buffer = new byte[1024];
                    int count;
                    while ((count = inputStream.read(buffer)) != -1) {
                        // Progress is total*100/length, e.g. 512 of 2048 bytes gives 25; it is
                        // sent as a string and parsed back in onProgressUpdate.
                        total += count;
                        // publishing the progress....
                        publishProgress("" + (int) (total * 100 / lenghtOfFile));
                        fos.write(buffer, 0, count);
                    }

                } catch (IOException e) {
                    // Write errors remove the partial file and clear outputFile, so onPostExecute
                    // shows the failure toast.
                    Log.e(TAG, "Error in file writing " + e);
                    outputFile.delete();
                    outputFile = null;
                }

            } catch (Exception e) {
                e.printStackTrace();
                outputFile = null;
                Log.e(TAG, "Download Error Exception " + e.getMessage());
            }

            // The result is always null; success or failure is signalled only through outputFile.
            return null;

        }

        @Override
        protected void onProgressUpdate(String... values) {
            progressDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(String s) {

            try {
                // Only failure produces user feedback; a successful download just closes the
                // dialog.
                if (outputFile == null) {
                    if (context != null) {
                        Toast.makeText(context, context.getResources().getString(R.string.filedownloaderror), Toast.LENGTH_LONG).show();
                    }
                    Log.e(TAG, "Download Failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Download Failed with Exception - " + e.getLocalizedMessage());

            } finally {
                // The dialog is dismissed in finally, so it closes even if building the toast
                // throws.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                super.onPostExecute(s);
            }

        }
    }
}
