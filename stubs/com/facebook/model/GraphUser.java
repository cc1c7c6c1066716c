package com.facebook.model;

/** Stand-in for the Facebook SDK's GraphUser: the id and name of the signed-in user. */
public class GraphUser {
  private final String id;
  private final String name;

  /**
   * In the SDK, GraphUser is an interface.
   */
  public GraphUser(final String id, final String name) {
    this.id = id;
    this.name = name;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }
}
