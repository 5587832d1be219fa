/*
 * Builds a conversation link from the current chat user's id, encodes it as a QR bitmap and shows
 * it with the user's name.
 */
package com.quarinex.kidim.base.user.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.util.QRCodeUtils;
import com.quarinex.kidim.R;

import imsdk.AppContextHolder;

/**
 * The signed-in chat user's own QR code (cmd sqqrcode): the link that opens a conversation with
 * the user (cmd imconversation, as a notice card's chat button builds it), with the user's name.
 */
public class KWIMIndividualQRCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kidim_activity_individual_qrcode);
        // Reads the signed-in user from the shared AppContextHolder instance; the screen expects
        // the chat params to be present already.
        AppContextHolder.ChatParams user = AppContextHolder.getInstance().getChatParams();
        // The conversation command and the user id fill the query; String.format inserts them
        // unchanged.
        String link = String.format("https://api.router.example?cmd=%s&userid=%s&scenetype=%s",
                "imconversation", user.getUserId(), "");
        // The QR side is two thirds of the screen width; for example, 1080 px wide gives a 720 px
        // square.
        int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        ((ImageView) findViewById(R.id.iv_im_qrcode)).setImageBitmap(QRCodeUtils.createQRCode(link, size, size));
        ((TextView) findViewById(R.id.tv_im_qrcode_name)).setText(user.getUserName());
    }
}
