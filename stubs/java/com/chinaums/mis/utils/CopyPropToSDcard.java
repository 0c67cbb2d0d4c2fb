// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): copies one of the SDK's
// template files (a resource beside its umsips properties) to a path on the sdcard. 0 when copied,
// -1 when the template is missing or can't be written.
package com.chinaums.mis.utils;

import com.chinaums.mis.configProperties.LoadPropertiesFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyPropToSDcard {

    public int copyPropToSD(String name, String destPath) {
        return copy("umsips/" + name, destPath);
    }

    static int copy(String resource, String destPath) {
        try (InputStream in = LoadPropertiesFile.class.getResourceAsStream(resource)) {
            if (in == null) {
                return -1;
            }
            File dest = new File(destPath);
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            try (OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
