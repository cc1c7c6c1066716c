/*
 * Maps a requested class to a new instance of one of three ComponentBase subtypes. The match uses
 * exact class equality, so a subclass or any other class falls through to a RuntimeException.
 */
package com.evtador.client.factory;

import com.evtador.client.game.match.PlacementMove;
import com.evtador.client.game.match.ComponentBase;
import com.evtador.client.game.match.EmptyMove;
import com.evtador.client.game.match.SolveResult;

public class ComponentFactory {

	public static ComponentBase createFor(Class clazz) {
		ComponentBase response = null;
		if(clazz.equals(SolveResult.class)) response = new SolveResult();
		else if(clazz.equals(PlacementMove.class)) response = new PlacementMove();
		else if(clazz.equals(EmptyMove.class)) response = new EmptyMove();
		else throw new RuntimeException("Unknown class " + clazz);
		
		return response;
	}

}
