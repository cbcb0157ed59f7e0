package com.obrinex.swissjust.dao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrinex.swissjust.R;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the DAOs: the Context, the Gson used both for the REST bodies and the cache files, the
 * Retrofit instance and the private cache files that FileLoaderTask reads back.
 */
public class TTGenericDAO {

    private final Context context;
    protected Gson gson = new GsonBuilder().create();
    private Retrofit retrofit;

    public TTGenericDAO(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The server root, with its trailing slash; the endpoints are relative to it.
     */
    protected String getBaseURL() {
        return getContext().getString(R.string.base_url);
    }

    /**
     * One instance per DAO, built on first use. Callbacks are delivered on the main thread, as the
     * callers touch views in them.
     */
    public Retrofit getRetrofitProduction() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseURL())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .callbackExecutor(new Executor() {
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }

    /**
     * Replaces the private file name with text. Returns false when it could not be written.
     */
    public boolean saveInFile(String fileName, String text) {
        try {
            FileOutputStream fout = getContext().openFileOutput(fileName, Context.MODE_PRIVATE);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fout);
            try {
                outputStreamWriter.write(text);
            } finally {
                outputStreamWriter.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The first non-loopback address of the wanted family, as text (IPv6 without its zone and in
     * upper case), or "" when there is none.
     */
    public String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String text = address.getHostAddress();
                    boolean isIPv4 = text.indexOf(':') < 0;
                    if (useIPv4 && isIPv4) {
                        return text;
                    }
                    if (!useIPv4 && !isIPv4) {
                        int zone = text.indexOf('%');
                        return (zone < 0 ? text : text.substring(0, zone)).toUpperCase(Locale.ROOT);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
