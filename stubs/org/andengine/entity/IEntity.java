// Stand-in for the AndEngine engine's entity interface: what attach-child takes and what a modifier's finished hook gets; not a renderer.
package org.andengine.entity;

public interface IEntity {
}
