package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

final class MusicPlayer {
	Player player;
	VolumeControl volumeControl;
	public int volumeLevel = 1;
	// 1 makes GameCanvas.controlMusic(2) loop the track.
	int playMode = 1;

	public MusicPlayer(CrazyBirdRace app) {
	}

	/**
	 * Creates and prefetches a player for the given MP3 resource.
	 *
	 * @param resPath Resource path of the music file.
	 * @param loopCount Not used; the loop count is always set to 1.
	 */
	final void play(String resPath, int loopCount) {
		// The player is only realized and prefetched, never started here. A previous player is
		// closed first. If anything fails, the error is printed.
		try {
			if (player != null) {
				player.close();
			}
			player = Manager.createPlayer(getClass().getResourceAsStream(
					resPath), "audio/mp3");
			player.setLoopCount(1);
			player.realize();
			player.prefetch();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
