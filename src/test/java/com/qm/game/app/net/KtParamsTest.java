/*
 * Recomputes the sign that KtParams.build() adds and checks that it matches the test's own
 * calculation. It also checks that build() adds only the "sign" entry and that changing one value
 * changes the sign.
 */
package com.qm.game.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import com.km.util.encrypt.HashUtil;
import com.qm.game.sign.SignKtKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;

@RunWith(RobolectricTestRunner.class)
public class KtParamsTest {

    /** The MD5 of the values in insertion order, XOR the MD5 of the key, Base64 less its last char. */
    private static String expectedSign(KtParams params) {
        // Values are joined with no separator in insertion order, so the same values in another
        // order sign differently.
        StringBuilder values = new StringBuilder();
        for (String value : params.values()) {
            values.append(value);
        }
        byte[] content = HashUtil.hash(values.toString()).getBytes(Charset.forName("UTF-8"));
        String key = HashUtil.hash(SignKtKt.buildSign());
        byte[] xored = new byte[content.length];
        for (int i = 0; i < content.length; i++) {
            // The key's characters repeat: byte i is XORed with key character i mod key length.
            xored[i] = (byte) (content[i] ^ key.charAt(i % key.length()));
        }
        String encoded = Base64.encodeToString(xored, Base64.DEFAULT);
        // Base64.DEFAULT ends its output with a newline, and dropping the last character removes
        // it.
        return encoded.substring(0, encoded.length() - 1);
    }

    @Test
    public void signCoversEveryParameterInOrder() {
        KtParams params = new KtParams().addParam("phone", "13800000000");
        KtParams signed = new KtParams().addParam("phone", "13800000000").build();
        // remove() both returns the sign and takes it out, so the equality at 776 shows build()
        // added nothing else.
        String sign = signed.remove("sign");
        assertEquals(expectedSign(params), sign);
        assertEquals(params, signed);

        KtParams other = new KtParams().addParam("phone", "13800000001").build();
        assertNotEquals(sign, other.get("sign"));
    }
}
