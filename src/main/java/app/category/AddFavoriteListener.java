package app.category;

import android.view.View;

import com.solrilia.veltabex.Kategori.KategoriActivity;

import com.android.volley.Response;

import app.text.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFavoriteListener implements Response.Listener<String> {

    public final KategoriActivity activity;

    public AddFavoriteListener(KategoriActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String successfullyDownloadedResponse) {
        try {
            JSONObject allImageObjects = new JSONObject(successfullyDownloadedResponse);
            String encryptedCode = allImageObjects.getString(StringCipher.decode(1020283952782235876L));
            String keytoken = StringCipher.decode(1020283914127530212L);
            String decryptedCode = KategoriActivity.decrypt( encryptedCode, keytoken);
            String encryptedDataEncrypt = allImageObjects.getString(StringCipher.decode(1020283841113086180L));
            String decyptDataJson = KategoriActivity.decrypt(encryptedDataEncrypt,decryptedCode);
            JSONObject allImageObjects1 = new JSONObject(decyptDataJson);
            String catstatus = allImageObjects1.getString(StringCipher.decode(1020283802458380516L));
            activity.favoriteLayout.setVisibility(View.VISIBLE);
            if(catstatus.equals(StringCipher.decode(1020283785278511332L))){
                activity.favoriteIcon.setVisibility(View.GONE);
                activity.unfavoriteIcon.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
