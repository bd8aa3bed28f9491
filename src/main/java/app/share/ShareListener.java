/*
 * Turns a tap in ProductDetailFragment into a share. It closes the dialog, fills an Intent and
 * starts it from the fragment. The intent's action, extra key, type and text pieces all come from
 * StringCipher.decode constants. The text depends on two checks: whether saving matches a decoded
 * value, and which of the two buy links is longer than five characters.
 */
package app.share;

import android.content.Intent;
import android.view.View;

import static app.text.StringCipher.decode;

/**
 * Builds a share intent for the product in the detail dialog. The text holds the product name, the
 * formatted price and whichever buy links are set.
 */
public class ShareListener implements View.OnClickListener {
    public final ProductDetailFragment dialog;
    /**
     * Price already formatted by the caller, inserted into the share text unchanged.
     */
    public final String formattedPrice;


    public ShareListener(ProductDetailFragment dialog, String formattedPrice) {
        this.dialog = dialog;
        this.formattedPrice = formattedPrice;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog is gone before the share target opens.
        dialog.infoDialog.dismiss();
        Intent shareIntent = null;

            // saving, buyUrl1 and buyUrl2 must be non-null. Only this first branch puts the
            // original price and the saving into the text.
            if (!dialog.saving.equals(decode(1020246466307676388L))) {



                    shareIntent = new Intent();
                    shareIntent.setAction(decode(1020246457717741796L));

                    // A link counts as present only when it is longer than five characters, so ""
                    // or "-" is skipped. Having both links takes precedence over either one alone.
                    if (dialog.buyUrl1.length() > 5 && dialog.buyUrl2.length() > 5) {

                        shareIntent.putExtra(decode(1020246341753624804L), decode(1020246230084475108L) + dialog.productName + decode(1020245989566306532L) + formattedPrice + decode(1020245946616633572L) + dialog.originalPrice + decode(1020245899371993316L) + dialog.saving +
                                decode(1020245856422320356L) + dialog.buyUrl1 + decode(1020245749048137956L) + dialog.buyUrl2 + decode(1020245650263890148L));
                    } else if (dialog.buyUrl1.length() > 5) {
                        shareIntent.putExtra(decode(1020245233652062436L), decode(1020245121982912740L) + dialog.productName + decode(1020244881464744164L) + formattedPrice + decode(1020244838515071204L) + dialog.originalPrice + decode(1020244791270430948L) + dialog.saving +
                                decode(1020244748320757988L) + dialog.buyUrl1 + decode(1020244640946575588L));
                    } else if (dialog.buyUrl2.length() > 5) {
                        shareIntent.putExtra(decode(1020244224334747876L), decode(1020244112665598180L) + dialog.productName + decode(1020243872147429604L) + formattedPrice + decode(1020243829197756644L) + dialog.originalPrice + decode(1020243781953116388L) + dialog.saving +
                                decode(1020243739003443428L) + dialog.buyUrl2 + decode(1020243644514162916L));
                    }

                // When neither link passes the length test, no text extra is added, but the type
                // is still set and the intent is still started.
                shareIntent.setType(decode(1020243227902335204L));

            } else {

                    // Each branch creates its own Intent, so shareIntent is never null when
                    // startActivity runs.
                    shareIntent = new Intent();
                    shareIntent.setAction(decode(1020243180657694948L));

                    // The same link rule applies as above, but without the original price and the saving.
                    if (dialog.buyUrl1.length() > 5 && dialog.buyUrl2.length() > 5) {

                        shareIntent.putExtra(decode(1020243064693577956L), decode(1020242953024428260L) + dialog.productName + decode(1020242712506259684L) + formattedPrice + decode(1020242669556586724L) +
                                dialog.buyUrl1 + decode(1020242562182404324L) + dialog.buyUrl2 + decode(1020242463398156516L));
                    } else if (dialog.buyUrl1.length() > 5) {
                        shareIntent.putExtra(decode(1020242046786328804L), decode(1020241935117179108L) + dialog.productName + decode(1020241694599010532L) + formattedPrice + decode(1020241651649337572L) +
                                dialog.buyUrl1 + decode(1020241544275155172L));
                    } else if (dialog.buyUrl2.length() > 5) {
                        shareIntent.putExtra(decode(1020241127663327460L), decode(1020241015994177764L) + dialog.productName + decode(1020240775476009188L) + formattedPrice + decode(1020240732526336228L) +
                                dialog.buyUrl2 + decode(1020240638037055716L));
                    }

                shareIntent.setType(decode(1020240221425228004L));
            }


        // Started from the fragment, so the fragment must still be attached to an activity at this
        // point.
        dialog.startActivity(shareIntent);

    }
}
