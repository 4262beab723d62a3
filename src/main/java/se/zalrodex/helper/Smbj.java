package se.zalrodex.helper;

import com.hierynomus.msdtyp.AccessMask;
import com.hierynomus.msfscc.FileAttributes;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.mssmb2.SMB2CreateDisposition;
import com.hierynomus.mssmb2.SMB2ShareAccess;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.SmbConfig;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskEntry;
import com.hierynomus.smbj.share.DiskShare;
import com.hierynomus.smbj.share.File;
import com.hierynomus.smbj.utils.SmbFiles;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;
import java.util.LinkedList;

import se.zalrodex.helper.crypt.Base64Coder;
import se.zalrodex.helper.crypt.RC4;
import se.zalrodex.helper.error.MobiPrintBadDocumentException;
import se.zalrodex.helper.logger.Log;

public class Smbj {

    private final Log log = new Log(this.getClass().getName());

    /**
     * An empty m_sPath means the share root; the file methods prefix names with it only when it is
     * non-empty.
     */
    String m_sLogin = "", m_sPwd = "", m_sDomain = "", m_sServer = "", m_sShare = "";
    String m_sPath = "";

    SMBClient client = null;
    Connection connection = null;
    AuthenticationContext ac = null;
    Session session = null;
    DiskShare share = null;
    /**
     * The single open download handle; getStream replaces it, so only the most recent stream stays
     * usable.
     */
    File smbFileDownload = null;

    public Smbj() {
        log.setLogToConcole(false);
    }

    public void init(String sLogin, String sPwd, String sPath,
            String useDFS) throws MobiPrintBadDocumentException, IOException {
        // The address and login are parsed before close, so a malformed address throws while any
        // existing client is still open.
        getURL(sPath);
        getCredentials(sLogin, sPwd);
        close();

        // Only "1", in any case, turns on DFS, together with multi-protocol negotiation and
        // required signing; any other value uses the default configuration.
        if (useDFS != null && !useDFS.isEmpty() && useDFS.equalsIgnoreCase("1")) {
            SmbConfig config = SmbConfig.builder()
                    .withMultiProtocolNegotiate(true)
                    .withSigningRequired(true)
                    .withDfsEnabled(true)
                    .build();
            client = new SMBClient(config);
            log.setLogDebugData("enabledDFS is true");
        } else {
            client = new SMBClient();
            log.setLogDebugData("enabledDFS is false");
        }

        connection = client.connect(m_sServer);
        ac = new AuthenticationContext(m_sLogin, m_sPwd.toCharArray(), m_sDomain);
        session = connection.authenticate(ac);
        share = (DiskShare) session.connectShare(m_sShare);

        // The folder is created on first use so that later copies into it do not fail for a
        // missing directory.
        if (!m_sPath.isEmpty() && !share.folderExists(m_sPath)) {
            share.mkdir(m_sPath);
        }
    }

    private void getURL(String smbURL) throws MobiPrintBadDocumentException {
        smbURL = smbURL.replace('/', '\\');
        // Separators are unified first, and the split limit of 5 keeps the rest of the path in one
        // element. "//srv/docs/in/archive" gives ["", "", "srv", "docs", "in\archive"], so the
        // server is srv, the share is docs and the path is in\archive.
        String[] splitURL = smbURL.split("\\\\", 5);

        if (splitURL.length != 4 && splitURL.length != 5) {
            throw new MobiPrintBadDocumentException("Invalid SMB Url:" + smbURL);
        } else {
            // The address must begin with two separators. "\\srv\docs\" splits into five parts
            // with an empty last one, so the path is left as is.
            if ((splitURL[0].isEmpty() && splitURL[1].isEmpty())) {
                m_sServer = splitURL[2];
                m_sShare = splitURL[3];

                if (splitURL.length == 5) {
                    if (splitURL[4] != null && !splitURL[4].isEmpty()) {
                        m_sPath = splitURL[4];
                    }
                }
            } else {
                throw new MobiPrintBadDocumentException("Invalid SMB Url:" + smbURL);
            }
        }
    }

    private void getCredentials(String sambaLogin, String sambaPwd) {
        sambaLogin = sambaLogin.replace('/', '\\');
        String[] splitLogin = sambaLogin.split("\\\\");

        if (splitLogin.length == 2) {
            m_sLogin = splitLogin[1];
            m_sDomain = splitLogin[0];
        } else if (splitLogin.length == 1) {
            m_sLogin = splitLogin[0];
        }

        // The stored password is Base64 text of RC4-encrypted bytes. It is decrypted with the
        // shared key and decoded with the platform default charset. A null or empty password
        // leaves m_sPwd unchanged.
        if (sambaPwd != null && !sambaPwd.isEmpty()) {
            RC4 rc4 = new RC4(RC4.getKey());
            byte[] b64_array = Base64Coder.decode(sambaPwd);
            byte[] rc4_array = (rc4.rc4(b64_array));
            m_sPwd = new String(rc4_array);
        }
    }

    /**
     * Synchronized so that copies through one instance run one at a time. The final true argument
     * lets the copy overwrite an existing file of the same name.
     */
    public synchronized void copyToDir(java.io.File fileToCopy) throws IOException, MobiPrintBadDocumentException {
        if (m_sPath.isEmpty()) {
            SmbFiles.copy(fileToCopy, share, fileToCopy.getName(), true);
        } else {
            SmbFiles.copy(fileToCopy, share, m_sPath + java.io.File.separator + fileToCopy.getName(), true);
        }
    }

    public LinkedList<String> getList() throws Exception {
        LinkedList<String> fList = new LinkedList<>();

        for (FileIdBothDirectoryInformation f : share.list(m_sPath)) {
            // Masks the directory attribute bit, so any entry with that bit set is skipped. This
            // includes the "." and ".." entries, leaving only file names.
            long isDirectory = f.getFileAttributes() & FileAttributes.FILE_ATTRIBUTE_DIRECTORY.getValue();
            if (isDirectory != FileAttributes.FILE_ATTRIBUTE_DIRECTORY.getValue()) {
                fList.add(f.getFileName());
            }
        }
        return fList;
    }

    /**
     * Reports in use whenever the file cannot be opened for delete and write with full sharing.
     * That also covers a missing file or a lost connection, because every failure returns true.
     */
    public boolean isFileInUse(String sFileName) {
        try {
            if (!m_sPath.isEmpty()) {
                sFileName = m_sPath + java.io.File.separator + sFileName;
            }

            DiskEntry diskEntry = share.open(sFileName, EnumSet.of(AccessMask.DELETE, AccessMask.GENERIC_WRITE), EnumSet.of(FileAttributes.FILE_ATTRIBUTE_NORMAL), SMB2ShareAccess.ALL, SMB2CreateDisposition.FILE_OPEN, null);
            diskEntry.close();
            return false;

        } catch (Exception e) {
            log.setLogStandardErrorData("Smbj.isFileInuse:" + e.toString());
            return true;
        }
    }

    /**
     * Failures are only logged, so callers cannot tell whether the file was removed.
     */
    public void doDeleteFile(String sFileName) {
        try {
            if (!m_sPath.isEmpty()) {
                sFileName = m_sPath + java.io.File.separator + sFileName;
            }
            share.rm(sFileName);
        } catch (Exception ex) {
            log.setLogStandardErrorData("Smbj.doDeleteFile:" + ex.toString());
        }
    }

    public boolean renameTo(String sFileName1, String sFileName2) {
        try {
            if (!m_sPath.isEmpty()) {
                sFileName1 = m_sPath + java.io.File.separator + sFileName1;
                sFileName2 = m_sPath + java.io.File.separator + sFileName2;
            }
            // Try-with-resources closes the handle after the rename. Both names were prefixed with
            // the same folder, so the file stays in that folder.
            try (DiskEntry diskEntry = share.open(sFileName1, EnumSet.of(AccessMask.DELETE, AccessMask.GENERIC_WRITE), EnumSet.of(FileAttributes.FILE_ATTRIBUTE_NORMAL), SMB2ShareAccess.ALL, SMB2CreateDisposition.FILE_OPEN, null)) {
                diskEntry.rename(sFileName2);
            }

            return true;
        } catch (Exception ex) {
            log.setLogStandardErrorData("Smbj.renameTo:" + ex.toString());
            return false;
        }
    }

    public void closeStream() {
        try {
            if (smbFileDownload != null) {
                smbFileDownload.close();
                smbFileDownload = null;
            }
        } catch (Exception ex) {
            log.setLogStandardErrorData("Smbj.closeTream:" + ex.toString());
        }
    }

    /** Closes the client with its connection, session and share; init opens them again. */
    public void close() {
        // The download handle is closed before the client that owns it.
        closeStream();
        if (client != null) {
            client.close();
            client = null;
        }
    }

    /**
     * The returned stream belongs to smbFileDownload. It stops being usable after the next
     * getStream, closeStream or close, and null is returned on any failure.
     */
    public InputStream getStream(String sFileName) {
        try {
            if (!m_sPath.isEmpty()) {
                sFileName = m_sPath + java.io.File.separator + sFileName;
            }

            if (smbFileDownload != null) {
                smbFileDownload.close();
                smbFileDownload = null;
            }

            // FILE_OPEN does not create anything, so a missing file throws and the method returns
            // null.
            smbFileDownload = share.openFile(sFileName, EnumSet.of(AccessMask.GENERIC_READ), null, SMB2ShareAccess.ALL, SMB2CreateDisposition.FILE_OPEN, null);
            InputStream is = smbFileDownload.getInputStream();

            return is;

        } catch (Exception ex) {
            log.setLogStandardErrorData("Smbj.getStream" + ex.toString());
        }
        return null;
    }
}
