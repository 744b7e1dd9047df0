/* Stand-in for the UC game SDK's game parameters, handed to initSdk as "gameParams". */
package cn.uc.gamesdk.open;

public class GameParamInfo {
	private int gameId;
	private boolean enableUserChange;
	private UCOrientation orientation;

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setEnableUserChange(boolean enableUserChange) {
		this.enableUserChange = enableUserChange;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}
}
