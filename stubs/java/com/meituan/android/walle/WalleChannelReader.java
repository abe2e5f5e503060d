// Stand-in for the Walle channel reader (WalleChannelReader.getChannel), which no registry
// serves here. Like Walle it reads the channel from the installed APK's signing block: the value
// under id 0x71777777 is JSON such as {"channel":"huawei"}. With no APK, no signing block, no such
// entry or no channel in it, the given default comes back.
package com.meituan.android.walle;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    /** The channel of the installed APK, or defaultValue. */
    public static String getChannel(Context context, String defaultValue) {
        try {
            String apkPath = context.getApplicationInfo().sourceDir;
            if (apkPath == null || !new File(apkPath).isFile()) {
                return defaultValue;
            }
            String json = readChannelBlock(new File(apkPath));
            if (json == null) {
                return defaultValue;
            }
            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            JsonElement channel = object.get("channel");
            return channel == null || channel.isJsonNull() || channel.getAsString().isEmpty()
                    ? defaultValue : channel.getAsString();
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private static String readChannelBlock(File apk) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            // End of central directory: the last record with its signature (comment up to 64 KiB).
            long eocd = -1;
            for (long pos = length - 22; pos >= Math.max(0, length - 22 - 0xffff); pos--) {
                file.seek(pos);
                if (Integer.reverseBytes(file.readInt()) == EOCD_SIGNATURE) {
                    eocd = pos;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            file.seek(eocd + 16);
            long cdOffset = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
            if (cdOffset < 32) {
                return null;
            }
            byte[] footer = new byte[24];
            file.seek(cdOffset - 24);
            file.readFully(footer);
            ByteBuffer footerBuffer = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
            long blockSize = footerBuffer.getLong(0);
            if (!SIG_BLOCK_MAGIC.equals(new String(footer, 8, 16, Charset.forName("US-ASCII")))
                    || blockSize < 24 || blockSize > cdOffset - 8) {
                return null;
            }
            long pairsStart = cdOffset - blockSize;
            byte[] pairs = new byte[(int) (blockSize - 24)];
            file.seek(pairsStart);
            file.readFully(pairs);
            ByteBuffer buffer = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
            while (buffer.remaining() >= 12) {
                long pairLength = buffer.getLong();
                if (pairLength < 4 || pairLength > buffer.remaining()) {
                    return null;
                }
                int id = buffer.getInt();
                byte[] value = new byte[(int) (pairLength - 4)];
                buffer.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(value, Charset.forName("UTF-8"));
                }
            }
            return null;
        }
    }
}
