package app.category;

import android.view.View;

import com.solrilia.veltabex.Kategori.KategoriActivity;

import com.android.volley.Response;

import app.text.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveFavoriteListener implements Response.Listener<String> {

    public final KategoriActivity activity;

    public RemoveFavoriteListener(KategoriActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String successfullyDownloadedResponse) {
        try {
            JSONObject allImageObjects = new JSONObject(successfullyDownloadedResponse);
            String encryptedCode = allImageObjects.getString(StringCipher.decode(1020284223365175524L));
            String keytoken = StringCipher.decode(1020284184710469860L);
            String decryptedCode = KategoriActivity.decrypt( encryptedCode, keytoken);
            String encryptedDataEncrypt = allImageObjects.getString(StringCipher.decode(1020284111696025828L));
            String decyptDataJson = KategoriActivity.decrypt(encryptedDataEncrypt,decryptedCode);
            JSONObject allImageObjects1 = new JSONObject(decyptDataJson);
            String catstatus = allImageObjects1.getString(StringCipher.decode(1020284073041320164L));
            activity.favoriteLayout.setVisibility(View.VISIBLE);
            if(catstatus.equals(StringCipher.decode(1020284055861450980L))){
                activity.favoriteIcon.setVisibility(View.VISIBLE);
                activity.unfavoriteIcon.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
