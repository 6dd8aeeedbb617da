/*
 * Holds one stored score: the player's name, its row number and its points; rowNum can be set here
 * but has no getter.
 */
package hu.renrera.imAttack.dataBase.bean;

/**
 * One row of the score table.
 */
public class ScoreBean {

	private String name;
	private int rowNum;
	private int score;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
