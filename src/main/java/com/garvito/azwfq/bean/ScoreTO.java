/*
 * Carries a current score together with a next-score value as two plain ints.
 */
package com.garvito.azwfq.bean;

public class ScoreTO {
		private int score;
		private int nextScore;
		
		public int getNextScore() {
			return nextScore;
		}

		public int getScore() {
			return score;
		}

		public void setNextScore(int nextScore) {
			this.nextScore = nextScore;
		}

		public void setScore(int score) {
			this.score = score;
		}
		
}
