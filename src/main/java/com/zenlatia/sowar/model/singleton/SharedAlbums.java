/*
 * Holds one process-wide pair of album lists. splitAlbums fills them from a full album list, using
 * two comma-separated id strings read from the remote config defaults. The method only appends, so
 * calling it again without clear first adds the same albums a second time.
 */
package com.zenlatia.sowar.model.singleton;

import com.zenlatia.sowar.firebase.remote.config.RemoteConfigManager;
import com.zenlatia.sowar.model.Album;
import com.zenlatia.sowar.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A singleton instance holding sowar and tahne2at albums
 */
public class SharedAlbums {
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    public static SharedAlbums instance;
    public List<Album> sowarAlbumsList = new ArrayList<>();
    public List<Album> tahne2atAlbumsList = new ArrayList<>();

    public static SharedAlbums getInstance() {
        if (instance == null)
            instance = new SharedAlbums();
        return instance;
    }

    public void clear() {
        sowarAlbumsList.clear();
        tahne2atAlbumsList.clear();
    }

    public void splitAlbums(List<Album> albums) {
        String SAIDsString = RemoteConfigManager.getInstance().getConfigDefaultValue().getSAID();
        String TAIDsString = RemoteConfigManager.getInstance().getConfigDefaultValue().getTAID();

        // splitString drops the spaces around commas, so "a , b" gives [a, b]; an album id must
        // then match an entry exactly, including case.
        List<String> SAIDList = StringUtils.splitString(SAIDsString);
        List<String> TAIDList = StringUtils.splitString(TAIDsString);

        // An album whose id is in both lists goes into both, and one in neither is dropped.
        // Example: SAID "1, 2" and TAID "2" put album 2 in both lists and album 1 only in the
        // sowar list.
        for (Album album : albums) {
            if (SAIDList.contains(album.getId())) {
                sowarAlbumsList.add(album);
            }
            if (TAIDList.contains(album.getId())) {
                tahne2atAlbumsList.add(album);
            }
        }
    }
}
