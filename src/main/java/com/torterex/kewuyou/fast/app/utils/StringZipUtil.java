/*
 * Turns text into compressed strings and back, in three matching pairs: gzip/gunzip and zip/unzip
 * wrap the compressed bytes in Base64, while compress/uncompress carry raw gzip bytes as an
 * ISO-8859-1 string. Each method reads only what its own partner writes. Text becomes bytes with
 * the platform default charset and is rebuilt the same way. The Base64 pairs catch I/O errors
 * themselves, while compress and uncompress throw them.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class StringZipUtil {
    /**
     * Gzips the default-charset bytes of str and returns them as Base64 text; null or empty input
     * comes back unchanged rather than encoded.
     */
    public static String gzip(String str) {
        if (str != null && str.length() != 0) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = null;
            try {
                gzip = new GZIPOutputStream(bos);
                gzip.write(str.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (gzip != null) {
                    try {
                        // Closing finishes the gzip stream and writes its trailer into bos, so it
                        // must run before bos.toByteArray() below or the output would be
                        // incomplete.
                        gzip.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            return Base64.encodeToString(bos.toByteArray(), 0);
        } else {
            return str;
        }
    }

    /**
     * Reverses gzip and returns null for null input or when the gzip data cannot be read,
     * including an empty string, which has no gzip header; so gunzip(gzip("")) gives null, not "".
     */
    public static String gunzip(String str) {
        if (str == null) {
            return null;
        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ByteArrayInputStream bis = null;
            GZIPInputStream gunzip = null;

            String result;
            try {
                // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which the
                // IOException catch below does not handle, so it reaches the caller.
                byte[] bytes = Base64.decode(str.getBytes(), 0);
                bis = new ByteArrayInputStream(bytes);
                gunzip = new GZIPInputStream(bis);
                byte[] buf = new byte[1024];

                int num;
                while((num = gunzip.read(buf)) != -1) {
                    bos.write(buf, 0, num);
                }

                String decoded = bos.toString();
                // Returning here still runs the finally block, so the streams are closed on
                // success too; result is assigned only on the failure path.
                return decoded;
            } catch (IOException e) {
                e.printStackTrace();
                result = null;
            } finally {
                if (gunzip != null) {
                    try {
                        gunzip.close();
                    } catch (IOException e) {
                        ;
                    }
                }

                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        ;
                    }
                }

                try {
                    bos.close();
                } catch (IOException e) {
                    ;
                }

            }

            return result;
        }
    }

    /**
     * Stores the default-charset bytes of value as a single zip entry named "0" and returns the
     * archive as Base64, or null for null input or when writing fails.
     */
    public static final String zip(String value) {
        if (value == null) {
            return null;
        } else {
            String result = null;
            ZipOutputStream zos = null;
            ByteArrayOutputStream bos = null;

            try {
                bos = new ByteArrayOutputStream();
                zos = new ZipOutputStream(bos);
                ZipEntry ze = new ZipEntry("0");
                zos.putNextEntry(ze);
                zos.write(value.getBytes());
                // closeEntry writes the entry's remaining compressed data into bos before its
                // bytes are taken on the next line.
                zos.closeEntry();
                result = Base64.encodeToString(bos.toByteArray(), 0);
            } catch (IOException e) {
                ;
            } finally {
                if (zos != null) {
                    try {
                        zos.close();
                    } catch (IOException e) {
                        ;
                    }
                }

                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        ;
                    }
                }

            }

            return result;
        }
    }

    /**
     * Reverses zip by moving to the first entry and reading only that entry back as
     * default-charset text; later entries are ignored, and null input or an I/O error gives null.
     */
    public static final String unzip(String compressedValue) {
        if (compressedValue == null) {
            return null;
        } else {
            ByteArrayOutputStream bos = null;
            ByteArrayInputStream bis = null;
            ZipInputStream zis = null;
            String resString = null;

            try {
                byte[] bytes = Base64.decode(compressedValue.getBytes(), 0);
                bos = new ByteArrayOutputStream();
                bis = new ByteArrayInputStream(bytes);
                zis = new ZipInputStream(bis);
                zis.getNextEntry();
                byte[] bfs = new byte[1024];

                int len;
                while((len = zis.read(bfs)) != -1) {
                    bos.write(bfs, 0, len);
                }

                resString = bos.toString();
            } catch (IOException e) {
                ;
            } finally {
                if (zis != null) {
                    try {
                        zis.close();
                    } catch (IOException e) {
                        ;
                    }
                }

                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        ;
                    }
                }

                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        ;
                    }
                }

            }

            return resString;
        }
    }

    /**
     * Gzips str and returns the raw compressed bytes as an ISO-8859-1 string instead of Base64;
     * null or empty input comes back unchanged and I/O errors reach the caller.
     */
    public static String compress(String str) throws IOException {
        if (str != null && str.length() != 0) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzout = new GZIPOutputStream(out);
            gzout.write(str.getBytes());
            gzout.close();
            // ISO-8859-1 maps each byte 0x00 to 0xFF to the char with the same code, so no byte is
            // lost: byte 0x8B becomes char U+008B, and uncompress turns it back into 0x8B.
            return out.toString("ISO-8859-1");
        } else {
            return str;
        }
    }

    /**
     * Reverses compress by turning the chars back into bytes with ISO-8859-1 and inflating them;
     * invalid gzip data surfaces as an IOException.
     */
    public static String uncompress(String str) throws IOException {
        if (str != null && str.length() != 0) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
            GZIPInputStream gzin = new GZIPInputStream(in);
            byte[] buffer = new byte[256];

            int offset;
            try {
                while((offset = gzin.read(buffer)) >= 0) {
                    out.write(buffer, 0, offset);
                }
            } finally {
                // Closing in finally also releases the inflater when reading fails partway.
                gzin.close();
            }

            return out.toString();
        } else {
            return str;
        }
    }
}
