// Stand-in for the Mapbox GL renderer's style Expression (Mapbox Maps SDK 9.x); the native renderer
// can't run here. It only holds the expression; toArray gives its JSON-like form, as the real one.
package com.mapbox.mapboxsdk.style.expressions;

import java.util.ArrayList;
import java.util.List;

/**
 * Expression has no toString of its own in this stub, so printing one, or a layer property holding
 * one, shows only Object's default text, unlike Mapbox, whose Expression prints its JSON form;
 * toArray shows the contents instead.
 */
public class Expression {
  private final String operator;
  private final Expression[] arguments;

  public Expression(String operator, Expression... arguments) {
    this.operator = operator;
    this.arguments = arguments;
  }

  public static Expression literal(Object object) {
    return new ExpressionLiteral(object);
  }

  public static Expression get(String key) {
    return new Expression("get", literal(key));
  }

  public static Expression eq(Expression compareOne, Expression compareTwo) {
    return new Expression("==", compareOne, compareTwo);
  }

  public static Interpolator linear() {
    return new Interpolator("linear");
  }

  public static Stop stop(Object stop, Object value) {
    return new Stop(stop, value);
  }

  public static Expression interpolate(Interpolator interpolation, Expression number, Stop... stops) {
    List<Expression> arguments = new ArrayList<>();
    arguments.add(interpolation);
    arguments.add(number);
    for (Stop stop : stops) {
      arguments.add(stop.value instanceof Expression ? (Expression) stop.value : literal(stop.value));
      arguments.add(stop.output instanceof Expression ? (Expression) stop.output : literal(stop.output));
    }
    return new Expression("interpolate", arguments.toArray(new Expression[0]));
  }

  public Object[] toArray() {
    List<Object> array = new ArrayList<>();
    array.add(operator);
    for (Expression argument : arguments) {
      array.add(argument instanceof ExpressionLiteral ? ((ExpressionLiteral) argument).toValue() : argument.toArray());
    }
    return array.toArray();
  }

  public static class ExpressionLiteral extends Expression {
    protected Object literal;

    public ExpressionLiteral(Object object) {
      super("literal");
      this.literal = object;
    }

    public Object toValue() {
      return literal;
    }
  }

  public static class Interpolator extends Expression {
    Interpolator(String operator, Expression... arguments) {
      super(operator, arguments);
    }
  }

  public static class Stop {
    private final Object value;
    private final Object output;

    Stop(Object value, Object output) {
      this.value = value;
      this.output = output;
    }
  }
}
