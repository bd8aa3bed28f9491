/*
 * Builds and launches a text share for a product detail. On click it first closes the parent's
 * info dialog. It then picks one of six message layouts from two tests, the saving value and which
 * market links are long enough. Finally it sets the type key chosen by that branch and passes the
 * intent to parent.launchShare. The action, extra key, type and every text segment come from
 * StringCipher.decode.
 */
package app.share;

import android.content.Intent;
import android.view.View;

import app.text.StringCipher;

/**
 * Builds the share text from the parent fragment's product fields. The original price and the
 * saving are included only when the saving differs from the decoded constant, and links only
 * when they are longer than five characters.
 */
public class ShareClickListener implements View.OnClickListener {
    /**
     * Source of every product field used in the message; the fields are read at click time, not
     * when the listener is created.
     */
    public final ProductDetailFragment parent;
    /**
     * Price text that the caller has already formatted; it is the only price value not taken from
     * parent.
     */
    public final String formattedPrice;

    public ShareClickListener(ProductDetailFragment parent, String formattedPrice) {
        this.parent = parent;
        this.formattedPrice = formattedPrice;
    }

    @Override
    public void onClick(View view) {
        // The info dialog closes first, even when no link qualifies and the intent ends up with no
        // text.
        parent.infoDialog.dismiss();

        Intent shareIntent;
        // Holds a key that is not yet decoded; a single decode after the branches sets the type
        // for both.
        long typeKey;

        // A saving equal to the decoded constant selects the else branch, which leaves the
        // original price and the saving out of the text.
        if (!parent.saving.equals(StringCipher.decode(1020240174180587748L))) {

            shareIntent = new Intent();
            shareIntent.setAction(StringCipher.decode(1020240165590653156L));

            // Links of five characters or fewer are left out of the shared text
            if (parent.marketUrl1.length() > 5 && parent.marketUrl2.length() > 5) {

                // Each segment is a decoded separator followed by a field, so the text runs name,
                // formatted price, original price, saving, then both links.
                shareIntent.putExtra(StringCipher.decode(1020240049626536164L),
                        StringCipher.decode(1020239937957386468L) +
                                parent.productName + StringCipher.decode(1020239675964381412L) +
                                formattedPrice + StringCipher.decode(1020239633014708452L) +
                                parent.originalPrice + StringCipher.decode(1020239577180133604L) +
                                parent.saving + StringCipher.decode(1020239538525427940L) +
                                parent.marketUrl1 + StringCipher.decode(1020239461216016612L) +
                                parent.marketUrl2 + StringCipher.decode(1020239362431768804L)
                );

            } else if (parent.marketUrl1.length() > 5) {

                // Only the first link qualifies, so the text ends right after it.
                shareIntent.putExtra(StringCipher.decode(1020238924345104612L),
                        StringCipher.decode(1020238812675954916L) +
                                parent.productName + StringCipher.decode(1020238550682949860L) +
                                formattedPrice + StringCipher.decode(1020238507733276900L) +
                                parent.originalPrice + StringCipher.decode(1020238451898702052L) +
                                parent.saving + StringCipher.decode(1020238413243996388L) +
                                parent.marketUrl1 + StringCipher.decode(1020238335934585060L)
                );

            } else if (parent.marketUrl2.length() > 5) {

                // Only the second link qualifies, and it takes the first link's place at the end
                // of the text.
                shareIntent.putExtra(StringCipher.decode(1020237897847920868L),
                        StringCipher.decode(1020237786178771172L) +
                                parent.productName + StringCipher.decode(1020237524185766116L) +
                                formattedPrice + StringCipher.decode(1020237481236093156L) +
                                parent.originalPrice + StringCipher.decode(1020237425401518308L) +
                                parent.saving + StringCipher.decode(1020237386746812644L) +
                                parent.marketUrl2 + StringCipher.decode(1020237292257532132L)
                );

            }

            // When neither link has more than five characters, none of the branches above runs,
            // and the intent carries only an action and a type.
            typeKey = 1020236854170867940L;

        } else {

            // Mirrors the branch above with its own decoded segments and extra keys, and with a
            // separate type key.
            shareIntent = new Intent();
            shareIntent.setAction(StringCipher.decode(1020236806926227684L));

            if (parent.marketUrl1.length() > 5 && parent.marketUrl2.length() > 5) {

                shareIntent.putExtra(StringCipher.decode(1020236690962110692L),
                        StringCipher.decode(1020236579292960996L) +
                                parent.productName + StringCipher.decode(1020236317299955940L) +
                                formattedPrice + StringCipher.decode(1020236274350282980L) +
                                parent.marketUrl1 + StringCipher.decode(1020236197040871652L) +
                                parent.marketUrl2 + StringCipher.decode(1020236098256623844L)
                );

            } else if (parent.marketUrl1.length() > 5) {

                shareIntent.putExtra(StringCipher.decode(1020235660169959652L),
                        StringCipher.decode(1020235548500809956L) +
                                parent.productName + StringCipher.decode(1020235286507804900L) +
                                formattedPrice + StringCipher.decode(1020235243558131940L) +
                                parent.marketUrl1 + StringCipher.decode(1020235166248720612L)
                );

            } else if (parent.marketUrl2.length() > 5) {

                shareIntent.putExtra(StringCipher.decode(1020234728162056420L),
                        StringCipher.decode(1020234616492906724L) +
                                parent.productName + StringCipher.decode(1020234354499901668L) +
                                formattedPrice + StringCipher.decode(1020234311550228708L) +
                                parent.marketUrl2 + StringCipher.decode(1020234217060948196L)
                );

            }

            // typeKey is assigned in both branches, so it is always set before the decode below.
            typeKey = 1020233778974284004L;

        }

        shareIntent.setType(StringCipher.decode(typeKey));
        parent.launchShare(shareIntent);

    }
}
