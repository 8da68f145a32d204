package app.model.base;

/** Base of the app's models (BaseModel); it has no members. */
public class Model {
}
