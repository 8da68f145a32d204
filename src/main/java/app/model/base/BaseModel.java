/*
 * Declares an abstract model type that adds no members of its own to Model.
 */
package app.model.base;

public abstract class BaseModel extends Model {

}
