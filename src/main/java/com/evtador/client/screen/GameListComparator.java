/*
 * Orders the game list by a rank for each state, then by time left, with the game id breaking
 * ties.
 */
package com.evtador.client.screen;

import com.evtador.client.ui.Log;

import java.util.Comparator;

class GameListComparator implements Comparator {
    final GameListResponseHandler owner;

    GameListComparator(GameListResponseHandler owner) {
       this.owner = owner;
    }

    private int sortRank(GameState game) {
       // Ranks: 0 challenge received, 1 live on your turn, 2 live on the opponent's turn, 3
       // invitation sent, 4 finished. Lower ranks sort first.
       return game.live && !game.over?(game.turnActive?1:2):(game.over?4:(game.isOwner?3:0));
    }

    public int compareGames(GameState game1, GameState game2) {
       int rank1 = this.sortRank(game1);
       int rank2 = this.sortRank(game2);
       Log.log(game1, rank1);
       Log.log(game2, rank2);
       Log.log("");
       // For equal ranks 0 to 2, less time left comes first (300 before 7200) and ties go to the
       // lower id. For ranks 3 and 4, the larger deltaTime comes first and ties go to the higher
       // id.
       return rank1 == rank2?(rank1 > 2?1:-1) * (game2.deltaTime >= game1.deltaTime?(game2.deltaTime > game1.deltaTime?1:game2.id - game1.id):-1):rank1 - rank2;
    }

    @Override
    public int compare(Object object1, Object object2) {
       return this.compareGames((GameState)object1, (GameState)object2);
    }

}
